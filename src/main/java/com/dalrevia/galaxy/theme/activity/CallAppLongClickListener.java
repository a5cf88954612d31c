package com.dalrevia.galaxy.theme.activity;

import android.view.View;

class CallAppLongClickListener implements android.view.View.OnLongClickListener {
    final MainSetupRunnable setupRunnable;

    CallAppLongClickListener(MainSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    @Override
    public boolean onLongClick(View view) {
        setupRunnable.activity.changeAppPopup(view, "call", true);
        // The long press is consumed, so no click opens the app on release.
        return true;
    }
}
