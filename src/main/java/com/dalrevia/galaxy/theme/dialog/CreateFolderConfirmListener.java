/*
 * Handles Done in the create-folder dialog by checking the typed name, storing a new folder item
 * and placing it on the desktop grid. The name is refused if any item under "Desktop" already has
 * that label, or if the name is the word "Desktop" itself. Otherwise a DesktopItem is saved
 * through AppDatabase.addItems and, if that succeeds, handed to the owner's addFolderToList. A
 * redraw of the desktop view is then posted to run 300 ms later.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.util.AppPreferences;
import com.dalrevia.galaxy.theme.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import launcher.db.AdDbItem;
import launcher.data.AppDatabase;
import launcher.model.DesktopItem;

class CreateFolderConfirmListener implements DialogInterface.OnClickListener {
    final CreateFolderDialog owner;
    final EditText etFolderName;

    CreateFolderConfirmListener(CreateFolderDialog owner, EditText etFolderName) {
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
            } else if(etFolderName.getText().toString().equals("Desktop")){
                Toast.makeText(owner.context, R.string.write_another_folder_name, Toast.LENGTH_SHORT).show();
                return;
            }
            else {
                DesktopItem item = new DesktopItem();
                item.useMask = false;
                item.type = "AppFolderIcon";
                // The theme's folder icon is used only when both the package name and the theme
                // folder name are non-null; otherwise the item falls back to the plain
                // desktop_folder resource with useTheme false.
                if (AppUtils.getPkgName(owner.context) != null && AppPreferences.getThemeFolderName(owner.context) != null) {
                    item.themeResIdName = AppPreferences.getThemeFolderName(owner.context);
                    item.themePackage = AppUtils.getPkgName(owner.context);
                    item.resIdName = "desktop_folder";
                    item.useTheme = true;
                } else {
                    item.resIdName = "desktop_folder";
                    item.useTheme = false;
                }
                item.label = etFolderName.getText().toString();
                ArrayList<DesktopItem> temp = new ArrayList<>();
                temp.add(item);
                // A false result from addItems is shown as the shortcut limit being reached; only
                // a true result fills a slot on screen.
                boolean result = AppDatabase.addItems(temp, "Desktop");
                if (!result) {
                    Toast.makeText(owner.context, R.string.shortcut_limit_reached, Toast.LENGTH_SHORT).show();
                } else {
                    owner.addFolderToList(item);
                }
            }
            // The redraw and the keyboard hiding run after a 300 ms delay through the field's
            // message queue.
            etFolderName.postDelayed(new DesktopRefreshRunnable(this), 300);
            dialog.cancel();

        } else {
            etFolderName.setError("Enter folder name");
        }
        dialog.cancel();
    }
}
