/*
 * Shows a dialog with two boxes that put the recycle bin and theme shortcuts on the desktop or
 * take them off. showDialog pre-checks each box from the desktop database and seeds
 * freeShortcutSpace with the number of empty desktop slots. The check listeners share that counter
 * and move it as the boxes change. ShortcutConfirmListener reads the counter, the editor and the
 * theme icon names stored here. The context must be a MainActivity.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.util.AppUtils;

import launcher.db.AdDbItem;

public class ShortcutDialog {
    /**
     * Empty desktop slots, minus newly checked boxes, plus newly unchecked ones; a negative value
     * means the choice does not fit.
     */
    int freeShortcutSpace;
    Context context;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String themePkgName;
    String recycleBinIconName;
    String themeIconName;

    public ShortcutDialog(Context context, SharedPreferences sharedPreferences, SharedPreferences.Editor editor) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.editor = editor;
        this.freeShortcutSpace = 0;
    }

    @SuppressLint("RestrictedApi")
    public void showDialog() {
        // Reset on every show so counts from an earlier dialog do not carry over.
        this.freeShortcutSpace = 0;
        this.themePkgName = AppUtils.getPkgName(this.context);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        View dialogView = LayoutInflater.from(this.context).inflate(R.layout.desktop_shortcuts_dialog_layout, null);
        dialogBuilder.setTitle("Select Desktop Icons");
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);
        final CheckBox recycleBinCheckBox = (CheckBox) dialogView.findViewById(R.id.cb_recycle_bin);
        final CheckBox themeCheckBox = (CheckBox) dialogView.findViewById(R.id.cb_theme);
        // pick the current theme's icons for the recycle bin and theme shortcuts
        if (themePkgName != null) {
            // When several entries match, the last one wins, and an entry matching neither string
            // is ignored.
            for (int i = 0; i < ((MainActivity) context).themeInfo.size(); i++) {
                if (((MainActivity) context).themeInfo.get(i).pkgName.contains("computer.recycle.bin")) {
                    recycleBinIconName = ((MainActivity) context).themeInfo.get(i).iconName;
                } else if (((MainActivity) context).themeInfo.get(i).pkgName.contains("computer.theme")) {
                    themeIconName = ((MainActivity) context).themeInfo.get(i).iconName;
                }
            }
        }
        if (AdDbItem.getItemByLabel(context.getString(R.string.recycle_bin), "Desktop").size() > 0) {
            recycleBinCheckBox.setChecked(true);
        }
        // The theme shortcut is stored with an empty label, so that is the label searched for.
        if (AdDbItem.getItemByLabel("", "Desktop").size() > 0) {
            themeCheckBox.setChecked(true);
        }
        // Example: 2 empty slots and an unchecked recycle bin box; checking it leaves 1, and then
        // unchecking a pre-checked theme box raises it to 2.
        freeShortcutSpace = AdDbItem.getEmptySlots("Desktop").size();

        recycleBinCheckBox.setOnClickListener(new RecycleBinCheckListener(this, recycleBinCheckBox));
        themeCheckBox.setOnClickListener(new ThemeCheckListener(this, themeCheckBox));

        dialogBuilder.setNegativeButton(android.R.string.cancel, new CancelDialogListener(this));
        dialogBuilder.setPositiveButton(android.R.string.ok, new ShortcutConfirmListener(this, recycleBinCheckBox, themeCheckBox));
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        dialog.setOnDismissListener(new ShortcutDialogDismissListener(this));
    }
}
