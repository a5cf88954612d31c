/*
 * Calls setFlags on the hosting MainActivity whenever the rename dialog closes, after either Done
 * or Cancel.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.activity.MainActivity;

class RenameDismissListener implements DialogInterface.OnDismissListener {
    final FolderRenameDialog owner;

    RenameDismissListener(FolderRenameDialog folderRenameDialog) {
        this.owner = folderRenameDialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) this.owner.context).setFlags();
    }
}
