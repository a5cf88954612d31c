/*
 * Dialog button handler that sets a PIN dialog's checkbox back from its isChecked state and then
 * cancels the dialog.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

class CheckboxToggleListener implements DialogInterface.OnClickListener {
    final PinEntryDialog owner;

    CheckboxToggleListener(PinEntryDialog pinEntryDialog) {
        this.owner = pinEntryDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // The checkbox is set opposite to isChecked: true unchecks it, false checks it.
        if (this.owner.isChecked) {
            this.owner.checkBox.setChecked(false);
        } else {
            this.owner.checkBox.setChecked(true);
        }
        dialogInterface.cancel();
    }
}
