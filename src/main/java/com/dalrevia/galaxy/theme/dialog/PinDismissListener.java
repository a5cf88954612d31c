/*
 * Calls setFlags on the hosting MainActivity when the PIN dialog closes; the cast fails if the
 * owner's context is of another type.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.activity.MainActivity;

class PinDismissListener implements DialogInterface.OnDismissListener {
    final PinEntryDialog owner;

    PinDismissListener(PinEntryDialog pinEntryDialog) {
        this.owner = pinEntryDialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) this.owner.context).setFlags();
    }
}
