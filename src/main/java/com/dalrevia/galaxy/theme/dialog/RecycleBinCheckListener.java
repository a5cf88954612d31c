/*
 * Keeps ShortcutDialog.freeShortcutSpace in step with the recycle bin checkbox.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.view.View;
import android.widget.CheckBox;

class RecycleBinCheckListener implements View.OnClickListener {
    final ShortcutDialog shortcutDialog;
    final CheckBox recycleBinCheckBox;

    RecycleBinCheckListener(ShortcutDialog shortcutDialog, CheckBox recycleBinCheckBox) {
        this.shortcutDialog = shortcutDialog;
        this.recycleBinCheckBox = recycleBinCheckBox;
    }

    /**
     * A CheckBox toggles before its click listener runs, so isChecked is already the new state.
     * Checking uses a slot and unchecking returns one.
     */
    public void onClick(View view) {
        if (this.recycleBinCheckBox.isChecked()) {
            shortcutDialog.freeShortcutSpace--;
        } else {
            shortcutDialog.freeShortcutSpace++;
        }
    }
}
