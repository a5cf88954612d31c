/*
 * When the icon picker is dismissed, calls setFlags on the host; the owner's context must be a
 * MainActivity or the cast throws.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.activity.MainActivity;

class IconPickerDismissListener implements DialogInterface.OnDismissListener {
    final IconPickerDialog owner;

    IconPickerDismissListener(IconPickerDialog iconPickerDialog) {
        this.owner = iconPickerDialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) this.owner.context).setFlags();
    }
}
