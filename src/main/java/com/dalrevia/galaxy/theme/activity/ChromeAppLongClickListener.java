package com.dalrevia.galaxy.theme.activity;

import android.view.View;

class ChromeAppLongClickListener implements android.view.View.OnLongClickListener {
    final MainSetupRunnable setupRunnable;

    ChromeAppLongClickListener(MainSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    @Override
    public boolean onLongClick(View view) {
        setupRunnable.activity.changeAppPopup(view, "chrome", true);
        // The long press is consumed, so no click opens the app on release.
        return true;
    }
}
