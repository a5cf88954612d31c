package com.dalrevia.galaxy.theme.activity;

import android.view.View;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final MainActivity mainActivity;

    SystemUiVisibilityListener(MainActivity mainActivity2) {
        this.mainActivity = mainActivity2;
    }

    /**
     * Reapplies the flags on every system UI visibility change.
     */
    @Override
    public void onSystemUiVisibilityChange(int i) {
        mainActivity.setFlags();
    }
}
