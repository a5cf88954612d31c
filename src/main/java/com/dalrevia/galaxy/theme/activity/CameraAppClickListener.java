/*
 * Forwards a tap on the camera shortcut to the main activity, reached through the setup object,
 * which opens the camera app.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;

class CameraAppClickListener implements View.OnClickListener {
    final MainSetupRunnable setup;

    CameraAppClickListener(MainSetupRunnable setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {
        setup.activity.openCameraApp();
    }
}
