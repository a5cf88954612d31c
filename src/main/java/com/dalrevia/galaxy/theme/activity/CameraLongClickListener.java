package com.dalrevia.galaxy.theme.activity;

import android.view.View;

class CameraLongClickListener implements View.OnLongClickListener {
    final MainSetupRunnable setup;

    CameraLongClickListener(MainSetupRunnable setup) {
        this.setup = setup;
    }

    @Override
    public boolean onLongClick(View v) {
        setup.activity.changeAppPopup(v, "camera", true);
        // Returning false leaves the long press unconsumed, so the ordinary click can still fire
        // on release.
        return false;
    }
}
