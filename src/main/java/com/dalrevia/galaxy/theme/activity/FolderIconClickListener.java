/*
 * Handles a pick in the folder-icon chooser list. When ads have been removed, it rewrites the
 * stored record for the desktop item's folder with the chosen image name and index, then redraws
 * the app grid. Otherwise it opens the unlock dialog for "no_ads" instead. In every case the
 * chooser dialog is closed afterwards.
 */
package com.dalrevia.galaxy.theme.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.dialog.RemoveAdsDialog;

import java.util.List;

import launcher.data.AppDatabase;
import launcher.db.AdDbItem;
import launcher.model.DesktopItem;

class FolderIconClickListener implements AdapterView.OnItemClickListener {
    final AlertDialog alert;
    final MainActivity activity;
    final DesktopItem viewItem;

    FolderIconClickListener(MainActivity mainActivity, DesktopItem desktopItem, AlertDialog alertDialog) {
        this.activity = mainActivity;
        this.viewItem = desktopItem;
        this.alert = alertDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (MainActivity.isAdRemoved) {
            // Records are matched on the item's label and type. Only the first match is rewritten,
            // and with no match the grid is still refreshed.
            List<AdDbItem> folderByLabel = AdDbItem.getFolderByLabel(this.viewItem.label, this.viewItem.type);
            if (folderByLabel.size() > 0) {
                // The list position picks the image name from folder_imgs_name and is also
                // stored in the new item, so both must keep the same order.
                AppDatabase.updateDBItem(folderByLabel.get(0), new DesktopItem(this.viewItem.label, this.viewItem.type, this.activity.getResources().getStringArray(R.array.folder_imgs_name)[position], this.viewItem.pkg, this.viewItem.isHidden, 0, position));
            }
            this.activity.desktopView.refreshAppGrid();
        } else {
            new RemoveAdsDialog(this.activity, "Unlock Feature", "Do you want to enable this feature?", "no_ads", this.activity.editor).showDialog();
        }
        // The chooser closes after the pick is handled on both paths, so even a locked pick ends
        // the chooser.
        this.alert.dismiss();
    }
}
