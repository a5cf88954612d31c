package com.dalrevia.galaxy.theme.activity;

class SensorOrientationTask implements Runnable {
    final MainActivity activity;

    SensorOrientationTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // Applies requested orientation value 2 when the posting code runs this.
        this.activity.setRequestedOrientation(2);
    }
}
