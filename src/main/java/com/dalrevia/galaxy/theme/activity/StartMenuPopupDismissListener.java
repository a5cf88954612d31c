package com.dalrevia.galaxy.theme.activity;

import android.widget.PopupWindow;

class StartMenuPopupDismissListener implements PopupWindow.OnDismissListener {
    final MainActivity mainActivity;

    StartMenuPopupDismissListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onDismiss() {
        // setFlags runs 600 ms after the popup closes rather than inside the dismiss callback.
        mainActivity.grid_layout.postDelayed(new SetFlagsAfterDismissRunnable(this), 600L);
    }
}
