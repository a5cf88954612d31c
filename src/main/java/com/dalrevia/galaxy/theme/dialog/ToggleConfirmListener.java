/*
 * Applies a confirmed toggle: marks the grid for refresh, saves isChecked as either the navigation
 * keys or the hide-widgets setting, and then removes every widget listed in the widget data.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.util.AppPreferences;

import java.util.ArrayList;

import launcher.db.AdDbItem;
import launcher.model.DesktopItem;
import launcher.data.AppDatabase;

class ToggleConfirmListener implements DialogInterface.OnClickListener {
    final ToggleConfirmDialog owner;

    ToggleConfirmListener(ToggleConfirmDialog toggleConfirmDialog) {
        this.owner = toggleConfirmDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        int index = 0;
        AppPreferences.setRefreshGrid(this.owner.context, true);
        if (this.owner.isNavKeysConfirmation) {
            AppPreferences.setNavKeysEnabled(this.owner.context, this.owner.isChecked);
        } else {
            // Only the hide-widgets path asks MainActivity to update its widgets at once, so the
            // context must be a MainActivity there.
            AppPreferences.setHideWidgetsEnabled(this.owner.context, this.owner.isChecked);
            ((MainActivity) this.owner.context).showHideDesktopWidgets();
        }
        ArrayList<DesktopItem> widgetsData = AppDatabase.getWidgetsData();
        // Runs for both settings; an empty list removes nothing.
        while (index < widgetsData.size()) {
            AdDbItem.removeWidget(widgetsData.get(index).widgetId);
            index++;
        }
        // The listener is optional and runs after the removals, just before the dialog closes.
        if (this.owner.onHideDesktopWidgetListener != null) {
            this.owner.onHideDesktopWidgetListener.OnHideWidget();
        }
        dialogInterface.cancel();
    }
}
