/*
 * Handles Yes in the empty-recycle-bin dialog. It deletes the recycle-bin directory through
 * MainActivity, then sets the desktop item labelled with the localized recycle-bin string to the
 * recycle_bin icon resource and saves it. Finally it refreshes the grid.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.util.AppUtils;

import java.util.List;

import launcher.db.AdDbItem;

class RecycleBinConfirmListener implements DialogInterface.OnClickListener {
    final RecycleBinDialog owner;

    RecycleBinConfirmListener(RecycleBinDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        ((MainActivity) owner.context).deleteDirectoryAndFile(AppUtils.getRecyceBin());
        List<AdDbItem> desktopItemsRecycleBIn = AdDbItem.getItemByLabel(owner.context.getString(R.string.recycle_bin), "Desktop");
        // Only the first match is updated. If there is no match, the directory is still deleted
        // and the grid still refreshes.
        if (desktopItemsRecycleBIn.size() > 0) {
            desktopItemsRecycleBIn.get(0).resIdName = "recycle_bin";
            desktopItemsRecycleBIn.get(0).save();
        }
        owner.desktopView.refreshAppGrid();
    }
}
