/*
 * Wraps a call to the activity's refreshWeather(true) so the refresh can be scheduled as a
 * Runnable.
 */
package com.dalrevia.galaxy.theme.activity;

class WeatherRefreshRunnable implements Runnable {
    final MainActivity activity;

    WeatherRefreshRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.refreshWeather(true);
    }
}
