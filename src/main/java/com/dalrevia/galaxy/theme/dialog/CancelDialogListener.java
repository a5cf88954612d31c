/*
 * Negative-button handler for the desktop shortcut dialog: it closes the dialog without changing
 * preferences or desktop shortcuts.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ShortcutDialog shortcutDialog;

    CancelDialogListener(ShortcutDialog shortcutDialog) {
        this.shortcutDialog = shortcutDialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
