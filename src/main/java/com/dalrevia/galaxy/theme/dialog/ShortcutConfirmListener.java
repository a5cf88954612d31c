/*
 * Applies the shortcut dialog's choices when OK is pressed. If the slot count kept by the check
 * listeners is not negative, it compares each box with its presence flag in preferences and
 * commits the new flag. It then removes and adds the matching desktop shortcuts through
 * MainActivity. If the count is negative, it only shows the shortcut limit toast.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.util.AppUtils;

import launcher.model.DesktopItem;

class ShortcutConfirmListener implements DialogInterface.OnClickListener {
    final ShortcutDialog shortcutDialog;
    final CheckBox recycleBinCheckBox;
    final CheckBox themeCheckBox;

    ShortcutConfirmListener(ShortcutDialog shortcutDialog, CheckBox recycleBinCheckBox, CheckBox themeCheckBox) {
        this.shortcutDialog = shortcutDialog;
        this.recycleBinCheckBox = recycleBinCheckBox;
        this.themeCheckBox = themeCheckBox;
    }

    public void onClick(DialogInterface dialog, int which) {
        // a negative count means more shortcuts were checked than free desktop slots
        if (shortcutDialog.freeShortcutSpace >= 0) {
            // Each flag becomes 1 only when a box disagrees with the saved state, so a box left as
            // it was causes no work.
            int addRecycleBinShortcut = 0;
            int addThemeShortcut = 0;
            int removeRecycleBinShortcut = 0;
            int removeThemeShortcut = 0;
            if (recycleBinCheckBox.isChecked()) {
                // A missing recycle bin key reads as present, while a missing theme key below
                // reads as absent.
                if (!shortcutDialog.sharedPreferences.getBoolean("isRecycleBinShortcutPresent", true)) {
                    addRecycleBinShortcut = 1;
                    shortcutDialog.editor.putBoolean("isRecycleBinShortcutPresent", true);
                    // commit() writes synchronously, so the flag is stored before the shortcut
                    // itself is added.
                    shortcutDialog.editor.commit();
                }
            } else if (shortcutDialog.sharedPreferences.getBoolean("isRecycleBinShortcutPresent", true)) {
                removeRecycleBinShortcut = 1;
                shortcutDialog.editor.putBoolean("isRecycleBinShortcutPresent", false);
                shortcutDialog.editor.commit();
            }

            if (themeCheckBox.isChecked()) {
                if (!shortcutDialog.sharedPreferences.getBoolean("isThemesShortcutPresent", false)) {
                    addThemeShortcut = 1;
                    shortcutDialog.editor.putBoolean("isThemesShortcutPresent", true);
                    shortcutDialog.editor.commit();
                }
            } else if (shortcutDialog.sharedPreferences.getBoolean("isThemesShortcutPresent", false)) {
                removeThemeShortcut = 1;
                shortcutDialog.editor.putBoolean("isThemesShortcutPresent", false);
                shortcutDialog.editor.commit();
            }
            // All removals run before any additions. The theme shortcut is looked up by the empty
            // label it is created with.
            if (removeRecycleBinShortcut == 1) {
                ((MainActivity) shortcutDialog.context).removeSysIconShortcut(shortcutDialog.context.getString(R.string.recycle_bin));
            }
            if (removeThemeShortcut == 1) {
                ((MainActivity) shortcutDialog.context).removeSysIconShortcut("");
            }
            if (addRecycleBinShortcut == 1) {
                // With a theme package, the shortcut carries the theme's package and the icon name
                // found in ShortcutDialog. Without one, checkIfEmpty picks the plain or the filled
                // recycle bin icon.
                if (AppUtils.getPkgName(shortcutDialog.context) != null) {
                    ((MainActivity) shortcutDialog.context).addShortcut(new DesktopItem(shortcutDialog.context.getString(R.string.recycle_bin), "SystemIcon", "recycle_bin", "computer.recycle.bin", true, false, shortcutDialog.themePkgName, shortcutDialog.recycleBinIconName));
                } else if (((MainActivity) shortcutDialog.context).checkIfEmpty()) {
                    ((MainActivity) shortcutDialog.context).addShortcut(new DesktopItem(shortcutDialog.context.getString(R.string.recycle_bin), "SystemIcon", "recycle_bin", "computer.recycle.bin"));
                } else {
                    ((MainActivity) shortcutDialog.context).addShortcut(new DesktopItem(shortcutDialog.context.getString(R.string.recycle_bin), "SystemIcon", "recycle_bin_filled", "computer.recycle.bin"));
                }
            }

            if (addThemeShortcut == 1) {
                // The theme shortcut has only a themed and a plain variant.
                if (AppUtils.getPkgName(shortcutDialog.context) != null) {
                    ((MainActivity) shortcutDialog.context).addShortcut(new DesktopItem("", "SystemIcon", "themes_desktop_icon", "computer.theme", true, false, shortcutDialog.themePkgName, shortcutDialog.themeIconName));
                } else {
                    ((MainActivity) shortcutDialog.context).addShortcut(new DesktopItem("", "SystemIcon", "themes_desktop_icon", "computer.theme"));
                }
            }

            // Reached only after all preference and shortcut changes are applied.
            dialog.dismiss();

        } else {
            // Example: one empty slot and both boxes newly checked gives 1 - 2 = -1, so nothing is
            // saved or added.
            Toast.makeText(shortcutDialog.context, shortcutDialog.context.getString(R.string.shortcut_limit), Toast.LENGTH_LONG).show();
        }
    }
}
