/*
 * Writes a checkbox's state into the isSelected flag of the SelectableAppsAdapter entry at a fixed
 * index.
 */
package com.dalrevia.galaxy.theme.adapter;

import android.widget.CompoundButton;

class AppCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SelectableAppsAdapter adapter;
    final int position;

    AppCheckListener(SelectableAppsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The index is resolved at toggle time, against whatever the adapter's list holds then.
        adapter.apps.get(position).isSelected = isChecked;
    }
}
