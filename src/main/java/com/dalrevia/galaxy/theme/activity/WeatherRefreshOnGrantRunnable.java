package com.dalrevia.galaxy.theme.activity;

class WeatherRefreshOnGrantRunnable implements Runnable {
    final MainActivity activity;

    WeatherRefreshOnGrantRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // Asks the activity for a weather refresh, passing true.
        this.activity.refreshWeather(true);
    }
}
