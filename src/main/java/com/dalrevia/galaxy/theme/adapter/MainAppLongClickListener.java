/*
 * On a long press of an AppsGridAdapter cell, asks MainActivity to show a popup for the app at the
 * holder's current position.
 */
package com.dalrevia.galaxy.theme.adapter;

import android.view.View;

import com.dalrevia.galaxy.theme.activity.MainActivity;

class MainAppLongClickListener implements View.OnLongClickListener {
    final AppsGridAdapter adapter;
    final AppsGridAdapter.AppViewHolder holder;
    MainAppLongClickListener(AppsGridAdapter adapter, AppsGridAdapter.AppViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            // getAdapterPosition returns -1 for a detached holder. -1 passes this check and
            // get(-1) throws, which the catch below absorbs silently.
            if(holder.getAdapterPosition() < adapter.appsList.size()) {
                ((MainActivity) adapter.mContext).listLongClickShowPopup(v, adapter.appsList.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        } catch (IndexOutOfBoundsException e) {
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
