package com.dalrevia.galaxy.theme.activity;

import android.view.View;

class DesktopWeatherLongClickListener implements View.OnLongClickListener {
    final MainSetupRunnable setup;

    DesktopWeatherLongClickListener(MainSetupRunnable setupRunnable) {
        this.setup = setupRunnable;
    }

    @Override
    public boolean onLongClick(View view) {
        setup.activity.hideDesktopWidgets(view);
        // Returns false so the long click is not marked as consumed.
        return false;
    }
}
