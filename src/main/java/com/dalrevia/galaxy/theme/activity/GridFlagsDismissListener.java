package com.dalrevia.galaxy.theme.activity;

import android.widget.PopupWindow;

class GridFlagsDismissListener implements PopupWindow.OnDismissListener {
    final MainActivity mainActivity;

    GridFlagsDismissListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onDismiss() {
        // setFlags is deferred 600 ms after the popup closes instead of running in the dismiss
        // callback.
        mainActivity.grid_layout.postDelayed(new SetFlagsAfterPopupRunnable(this), 600L);
    }
}
