package com.dalrevia.galaxy.theme.activity;

import android.widget.PopupWindow;

class GridRefreshDismissListener implements PopupWindow.OnDismissListener {
    final MainActivity mainActivity;

    GridRefreshDismissListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onDismiss() {
        // setFlags runs 600 ms after the popup closes rather than inside the dismiss callback.
        mainActivity.grid_layout.postDelayed(new SetFlagsAfterDismissRunnable(this), 600L);
    }
}
