/*
 * Checks the entered PIN against the saved hideAppPin preference. On a match, it stores the
 * dialog's checkbox state in one of two settings, chosen by isHideApps. A mismatch shows a toast
 * and sets the checkbox to the opposite of isChecked.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.util.AppPreferences;

class PinConfirmListener implements DialogInterface.OnClickListener {
    final PinEntryDialog owner;
    final EditText pinField;

    PinConfirmListener(PinEntryDialog pinEntryDialog, EditText editText) {
        this.owner = pinEntryDialog;
        this.pinField = editText;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.owner.sharedPreferences.getString("hideAppPin", "").equals(this.pinField.getText().toString())) {
            // Hidden-apps mode stores isChecked as show-hidden-apps and flags a reload of the app
            // list; otherwise isChecked becomes the file manager lock.
            if (this.owner.isHideApps) {
                if (this.owner.isChecked) {
                    AppPreferences.setShowHiddenApps(this.owner.context, true);
                } else {
                    AppPreferences.setShowHiddenApps(this.owner.context, false);
                }
                AppPreferences.setReloadApps(this.owner.context, true);
            } else if (this.owner.isChecked) {
                AppPreferences.setLockFileManager(this.owner.context, true);
            } else {
                AppPreferences.setLockFileManager(this.owner.context, false);
            }
            // The return keeps the wrong-PIN steps below from running after a match.
            dialogInterface.cancel();
            return;
        }
        // A wrong PIN leaves the dialog's setting untouched and turns the checkbox back.
        Toast.makeText(this.owner.context, "Pin is incorrect", Toast.LENGTH_SHORT).show();
        this.owner.checkBox.setChecked(!this.owner.isChecked);
    }
}
