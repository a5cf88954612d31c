/*
 * Handles a tap on an AppsGridAdapter cell by passing the holder's current adapter position to
 * MainActivity.listClickListener.
 */
package com.dalrevia.galaxy.theme.adapter;

import android.view.View;

import com.dalrevia.galaxy.theme.activity.MainActivity;

class MainAppClickListener implements View.OnClickListener {
    final AppsGridAdapter adapter;
    final AppsGridAdapter.AppViewHolder holder;
    MainAppClickListener(AppsGridAdapter adapter, AppsGridAdapter.AppViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * After the click is handled, MainActivity's count is incremented and saved under adCount
     * through its editor. apply writes the value asynchronously.
     */
    @Override
    public void onClick(View view) {
        ((MainActivity) adapter.mContext).listClickListener(holder.getAdapterPosition());
        ((MainActivity) adapter.mContext).count++;
        ((MainActivity) adapter.mContext).editor.putInt("adCount", ((MainActivity) adapter.mContext).count);
        ((MainActivity) adapter.mContext).editor.apply();

    }
}
