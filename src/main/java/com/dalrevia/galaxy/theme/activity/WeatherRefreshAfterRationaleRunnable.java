package com.dalrevia.galaxy.theme.activity;

class WeatherRefreshAfterRationaleRunnable implements Runnable {
    final MainActivity activity;

    WeatherRefreshAfterRationaleRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // Asks the activity for a weather refresh, passing true.
        this.activity.refreshWeather(true);
    }
}
