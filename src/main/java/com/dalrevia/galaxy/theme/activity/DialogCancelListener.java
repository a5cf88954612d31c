/*
 * Dialog button handler that cancels the dialog it is attached to, which also fires any cancel
 * listener that dialog has.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final DefaultLauncherHelper owner;

    DialogCancelListener(DefaultLauncherHelper helper) {
        this.owner = helper;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
