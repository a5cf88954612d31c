/*
 * Handles the Cancel button of the create-folder dialog by hiding the soft keyboard for the
 * owner's activity and then cancelling the dialog.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.util.AppUtils;

class CreateFolderCancelListener implements DialogInterface.OnClickListener {
    final CreateFolderDialog owner;

    CreateFolderCancelListener(CreateFolderDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // The owner's context must be an Activity, or this cast throws.
        AppUtils.hideSoftKeyboard((Activity) owner.context);
        dialog.cancel();
    }
}
