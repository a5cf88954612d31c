/*
 * Applies a confirmed grid choice. It saves the position and a refresh flag, then removes every
 * widget the database lists, and finally closes the dialog.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.util.AppPreferences;

import launcher.db.AdDbItem;
import launcher.data.AppDatabase;
import launcher.model.DesktopItem;

import java.util.ArrayList;

class ConfirmYesListener implements DialogInterface.OnClickListener {
    final ConfirmDialog confirmDialog;

    ConfirmYesListener(ConfirmDialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        AppPreferences.setGridPos(confirmDialog.context, confirmDialog.pos);
        AppPreferences.setRefreshGrid(confirmDialog.context, true);

        // An empty list skips the loop; otherwise each item's widgetId is removed one at a time.
        ArrayList<DesktopItem> dbItems = AppDatabase.getWidgetsData();
        for (int j = 0; j < dbItems.size(); j++) {
            AdDbItem.removeWidget(dbItems.get(j).widgetId);
        }

        dialogInterface.cancel();
    }
}
