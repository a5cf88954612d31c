/*
 * Shows a non-cancelable yes/no offer for the purchase identified by SKU, with a title and message
 * supplied by the caller. Yes hands the SKU to MainActivity, No may show purchase info, and
 * closing calls MainActivity's setFlags.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.support.v7.view.ContextThemeWrapper;

import com.dalrevia.galaxy.theme.R;

public class RemoveAdsDialog {
    /**
     * Editor supplied by the caller; it records that this dialog has been shown.
     */
    private final SharedPreferences.Editor editor;
    String SKU;
    Activity context;
    String title;
    private String message;

    public RemoveAdsDialog(Activity context, String title, String message, String sku, SharedPreferences.Editor editor) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.SKU = sku;
        this.editor = editor;
    }

    @SuppressLint({"RestrictedApi"})
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.context, R.style.AlertDialogCustom));
        builder.setTitle(this.title);
        builder.setMessage(this.message).setCancelable(false).setPositiveButton("Yes", new RemoveAdsYesListener(this)).setNegativeButton("No", new RemoveAdsNoListener(this));
        AlertDialog create = builder.create();
        if (!this.context.isFinishing()) {
            try {
                // The flag is written only after a successful show, and commit saves it
                // synchronously; if show throws, the exception is printed and the flag stays
                // unchanged.
                create.show();
                this.editor.putBoolean("showRemoveAdDialog", false);
                this.editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set even when the dialog was not shown, in which case it never fires.
        create.setOnDismissListener(new RemoveAdsDismissListener(this));
    }
}
