package com.dalrevia.galaxy.theme.dialog;

import android.view.View;
import android.widget.CheckBox;

/**
 * Keeps freeShortcutSpace in step with the box, changing it by exactly one per click.
 */
class ThemeCheckListener implements View.OnClickListener {
    final ShortcutDialog shortcutDialog;
    final CheckBox themeCheckBox;

    ThemeCheckListener(ShortcutDialog shortcutDialog, CheckBox themeCheckBox) {
        this.shortcutDialog = shortcutDialog;
        this.themeCheckBox = themeCheckBox;
    }

    public void onClick(View view) {
        if (this.themeCheckBox.isChecked()) {
            shortcutDialog.freeShortcutSpace--;
        } else {
            shortcutDialog.freeShortcutSpace++;
        }
    }
}
