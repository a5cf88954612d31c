/*
 * When the popup closes, waits 600 ms and then runs a SetFlagsDelayedRunnable posted on the
 * activity's grid layout.
 */
package com.dalrevia.galaxy.theme.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final MainActivity activity;

    PopupDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onDismiss() {
        this.activity.grid_layout.postDelayed(new SetFlagsDelayedRunnable(this), 600);
    }
}
