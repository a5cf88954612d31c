/*
 * No-button handler that sets the toggle to the opposite of the confirmed state and cancels; a
 * toggle just switched on goes back off.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

class ToggleRevertListener implements DialogInterface.OnClickListener {
    final ToggleConfirmDialog owner;

    ToggleRevertListener(ToggleConfirmDialog toggleConfirmDialog) {
        this.owner = toggleConfirmDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.toggleButton.setChecked(!this.owner.isChecked);
        dialogInterface.cancel();
    }
}
