/*
 * Calls MainActivity.setFlags after the file manager PIN dialog closes by any route, so the
 * dialog's context must be a MainActivity.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.activity.MainActivity;

class PinDialogDismissListener implements DialogInterface.OnDismissListener {
    final FileManagerPinDialog fileManagerPinDialog;

    PinDialogDismissListener(FileManagerPinDialog fileManagerPinDialog) {
        this.fileManagerPinDialog = fileManagerPinDialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) fileManagerPinDialog.context).setFlags();
    }
}
