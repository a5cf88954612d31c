package com.dalrevia.galaxy.theme.activity;

class SensorOrientationRunnable implements Runnable {
    final MainActivity activity;

    SensorOrientationRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // Applies requested orientation value 2 when the posting code runs this.
        this.activity.setRequestedOrientation(2);
    }
}
