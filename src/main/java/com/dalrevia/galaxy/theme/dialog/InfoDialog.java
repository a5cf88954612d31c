/*
 * Shows a non-cancelable help dialog whose title, message and picture depend on isPurchaseInfo.
 * When true it shows the remove-ads explanation; when false it shows the app drawer help picture
 * with no message. Done cancels it through InfoCancelListener, and dismissal calls back into the
 * hosting MainActivity.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;

import com.dalrevia.galaxy.theme.R;

public class InfoDialog {

    Activity context;
    /**
     * True selects the remove-ads info content; false selects the app drawer help.
     */
    private boolean isPurchaseInfo;

    public InfoDialog(Activity context, boolean isPurchaseInfo) {
        this.context = context;
        this.isPurchaseInfo = isPurchaseInfo;
    }

    @SuppressLint({"RestrictedApi"})
    public void showDialog() {
        View view = this.context.getLayoutInflater().inflate(R.layout.custom_info_alert_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.context, R.style.AlertDialogCustom));
        ImageView iv_usernameInfo = (ImageView) view.findViewById(R.id.iv_usernameInfo);
        builder.setCancelable(false);
        builder.setView(view);
        // Both branches set the same ImageView from the inflated layout, so the layout must
        // contain iv_usernameInfo.
        if (this.isPurchaseInfo) {
            builder.setTitle("Remove Ads Info");
            builder.setMessage(R.string.you_can_remove_ads_later);
            iv_usernameInfo.setImageResource(R.drawable.remove_ads_info);
        } else {
            builder.setTitle("App Drawer Info");
            iv_usernameInfo.setImageResource(R.drawable.drawer_help);
        }
        builder.setNegativeButton("Done", new InfoCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        // The dismiss listener casts the context to MainActivity, so a dialog opened from another
        // activity would fail when it closes.
        dialog.setOnDismissListener(new InfoDismissListener(this));
    }
}
