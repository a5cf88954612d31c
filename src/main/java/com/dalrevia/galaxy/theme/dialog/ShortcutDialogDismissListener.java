/*
 * Calls MainActivity.setFlags after the shortcut dialog closes by OK, Cancel or any other
 * dismissal, so its context must be a MainActivity.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.activity.MainActivity;

class ShortcutDialogDismissListener implements DialogInterface.OnDismissListener {
    final ShortcutDialog shortcutDialog;

    ShortcutDialogDismissListener(ShortcutDialog shortcutDialog) {
        this.shortcutDialog = shortcutDialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) shortcutDialog.context).setFlags();
    }
}
