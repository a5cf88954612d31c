/*
 * Asks whether to install a given package from the app store, with an optional note about how many
 * days of ad removal it gives. Yes and No go to InstallYesListener and InstallNoListener. A
 * dismiss listener is added only when the dialog is shown from MainActivity, because that listener
 * casts the context to MainActivity.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;

import com.dalrevia.galaxy.theme.R;

public class InstallAppDialog {
    Activity context;
    String pkg;
    /**
     * A day count as text; null or empty means no ad-removal note.
     */
    String time;
    private String msg;
    private int icon;
    boolean isMainActivity;

    public InstallAppDialog(Activity context, String pkg, int icon, String time, boolean isMainActivity) {
        this.context = context;
        this.pkg = pkg;
        this.time = time;
        this.icon = icon;
        this.isMainActivity = isMainActivity;
    }

    @SuppressLint({"RestrictedApi"})
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.context, R.style.AlertDialogCustom));
        builder.setTitle(R.string.install_app);
        // A preset msg wins; otherwise the text is built from time, so time 3 gives the base
        // string followed by It will remove ads for 3 day(s).
        String message = this.msg;
        if (message == null) {
            if (this.time == null || this.time.isEmpty()) {
                message = this.context.getString(R.string.install_this_application);
            } else {
                message = this.context.getString(R.string.install_this_application) + " It will remove ads for " + this.time + " day(s).";
            }
        }
        builder.setMessage(message).setIcon(this.icon).setCancelable(false).setPositiveButton("Yes", new InstallYesListener(this)).setNegativeButton("No", new InstallNoListener(this));
        AlertDialog dialog = builder.create();
        // Not shown while the activity is finishing, so no window is added to a closing activity.
        if (!this.context.isFinishing()) {
            dialog.show();
        }
        if (this.isMainActivity) {
            dialog.setOnDismissListener(new InstallDismissListener(this));
        }
    }
}
