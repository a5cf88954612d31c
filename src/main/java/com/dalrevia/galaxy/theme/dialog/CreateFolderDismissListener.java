/*
 * Each time the create-folder dialog is dismissed, whether by Done or by Cancel, this calls
 * setFlags on the owner's context, which must be a MainActivity.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.activity.MainActivity;

class CreateFolderDismissListener implements DialogInterface.OnDismissListener {
    final CreateFolderDialog owner;

    CreateFolderDismissListener(CreateFolderDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((MainActivity) owner.context).setFlags();
    }
}
