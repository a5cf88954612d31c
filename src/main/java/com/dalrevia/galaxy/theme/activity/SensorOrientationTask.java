package com.dalrevia.galaxy.theme.activity;

import android.content.pm.ActivityInfo;

class SensorOrientationTask implements Runnable {
    final MainActivity activity;

    SensorOrientationTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }
}
