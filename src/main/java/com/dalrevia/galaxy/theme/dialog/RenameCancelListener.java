/*
 * Cancel handler for folder renaming that hides the soft keyboard before cancelling the dialog;
 * the owner's context must be an Activity for the cast.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.util.AppUtils;

class RenameCancelListener implements DialogInterface.OnClickListener {
    final FolderRenameDialog owner;

    RenameCancelListener(FolderRenameDialog folderRenameDialog) {
        this.owner = folderRenameDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        AppUtils.hideSoftKeyboard((Activity) this.owner.context);
        dialogInterface.cancel();
    }
}
