/*
 * Calls the activity's setFlags on every system UI visibility change, without reading the new
 * visibility value it is given.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final MainActivity mainActivity;

    SystemUiVisibilityListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        mainActivity.setFlags();
    }
}
