/*
 * Cancels the file manager PIN dialog on Cancel, but skips the call while the owning activity is
 * finishing.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

class PinCancelListener implements DialogInterface.OnClickListener {
    final FileManagerPinDialog fileManagerPinDialog;

    PinCancelListener(FileManagerPinDialog fileManagerPinDialog) {
        this.fileManagerPinDialog = fileManagerPinDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        if (!fileManagerPinDialog.context.isFinishing())
            dialogInterface.cancel();
    }
}
