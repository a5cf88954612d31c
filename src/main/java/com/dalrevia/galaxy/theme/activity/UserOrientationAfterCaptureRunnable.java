package com.dalrevia.galaxy.theme.activity;

import android.content.pm.ActivityInfo;

class UserOrientationAfterCaptureRunnable implements Runnable {
    final MainActivity activity;

    UserOrientationAfterCaptureRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }
}
