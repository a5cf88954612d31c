/*
 * Applies the icon tapped in the picker to the picked desktop item when ads are removed, and
 * otherwise offers the feature unlock instead. The picker alert closes in both cases.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.dalrevia.galaxy.theme.activity.MainActivity;

import java.util.List;

import launcher.db.AdDbItem;

class IconPickListener implements AdapterView.OnItemClickListener {
    final IconPickerDialog owner;
    final AlertDialog alert;

    IconPickListener(IconPickerDialog iconPickerDialog, AlertDialog alertDialog) {
        this.owner = iconPickerDialog;
        this.alert = alertDialog;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // MainActivity.isAdRemoved is a static flag read at tap time; when it is false the icon is
        // not applied.
        if (MainActivity.isAdRemoved) {
            List<AdDbItem> items = AdDbItem.getFolderByLabel(this.owner.viewItem.label, this.owner.viewItem.type);
            // Only the first row matching the item's label and type is updated; with no match
            // nothing is saved, yet the grid is still refreshed.
            if (items.size() > 0) {
                AdDbItem dbItem = items.get(0);
                dbItem.themeResIdName = this.owner.iconsList.get(position).themResIdName;
                dbItem.save();
            }
            ((MainActivity) this.owner.context).desktopView.refreshAppGrid();
        } else {
            // The sku no_ads and MainActivity's preference editor are passed so the unlock dialog
            // can start the purchase and record that it was shown.
            new RemoveAdsDialog((Activity) this.owner.context, "Unlock Feature", "Do you want to enable this feature?", "no_ads", ((MainActivity) this.owner.context).editor).showDialog();
        }
        this.alert.dismiss();
    }
}
