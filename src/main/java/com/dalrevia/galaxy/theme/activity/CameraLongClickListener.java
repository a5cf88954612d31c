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
        // The long press is consumed, so no click opens the app on release.
        return true;
    }
}
