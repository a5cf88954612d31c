/*
 * Handles confirming a folder rename. It refuses a new name that a desktop item already uses, then
 * moves each child item to the new name and renames the folder record. The old name, the context
 * and the desktop view all come from the owner FolderRenameDialog, and the grid is refreshed
 * whenever the name check passes.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.util.AppUtils;

import java.util.List;

import launcher.db.AdDbItem;

class RenameFolderConfirmListener implements DialogInterface.OnClickListener {
    final FolderRenameDialog owner;
    final EditText etFolderName;

    RenameFolderConfirmListener(FolderRenameDialog owner, EditText etFolderName) {
        this.owner = owner;
        this.etFolderName = etFolderName;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // An empty field only puts an error on the input.
        if (!etFolderName.getText().toString().isEmpty()) {

            List<AdDbItem> desktopItem;
            desktopItem = AdDbItem.getItemByLabel(
                    etFolderName.getText().toString(),
                    "Desktop"
            );
            if (desktopItem.size() > 0) {
                Toast.makeText(owner.context, R.string.Shortcut_already_present, Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Only the first desktop item with the old label is renamed. If there is none, an
                // unable-to-rename toast is shown, but the grid is still refreshed.
                List<AdDbItem> items = AdDbItem.getItemByLabel(owner.oldFolderName, "Desktop");
                if (items.size() > 0) {
                    // Move the folder's contents to the new name before renaming the folder itself.
                    List<AdDbItem> shortcutItem = AdDbItem.getAll(owner.oldFolderName, "ASC");
                    for (int itemIndex = 0; itemIndex < shortcutItem.size(); itemIndex++) {
                        // For example, when renaming "Work" to "Games", each item returned for
                        // "Work" gets parentFolder "Games" and is saved, and then the folder label
                        // changes.
                        shortcutItem.get(itemIndex).parentFolder = etFolderName.getText().toString();
                        shortcutItem.get(itemIndex).save();
                    }
                    items.get(0).label = etFolderName.getText().toString();
                    items.get(0).save();
                } else {
                    Toast.makeText(owner.context, R.string.unable_to_rename, Toast.LENGTH_SHORT).show();
                }
                owner.desktopView.refreshAppGrid();
                dialog.cancel();
                AppUtils.hideSoftKeyboard((Activity) owner.context);
            }
        } else {
            etFolderName.setError("Enter folder name");
        }
        dialog.cancel();
    }
}
