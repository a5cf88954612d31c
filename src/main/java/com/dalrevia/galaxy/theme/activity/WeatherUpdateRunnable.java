/*
 * Runs on the UI thread after a weather fetch: it reloads the saved weather and pushes it to the
 * desktop and to any widgets that exist.
 */
package com.dalrevia.galaxy.theme.activity;

import com.dalrevia.galaxy.theme.model.WeatherInfo;
import com.dalrevia.galaxy.theme.util.AppUtils;

class WeatherUpdateRunnable implements Runnable {
    final WeatherFetchRunnable fetchRunnable;

    WeatherUpdateRunnable( WeatherFetchRunnable fetchRunnable ) {
        this.fetchRunnable = fetchRunnable;
    }


    @Override
    public void run() {
        // Reads back what SaveWeather stored instead of the fetch's own object, so the screen
        // shows the persisted values.
        WeatherInfo weatherInfo = AppUtils.RetriveWeatherInfo( this.fetchRunnable.responseListener.mainActivity );
        this.fetchRunnable.responseListener.mainActivity.setDesktopWeatherValues( weatherInfo );
        // Each widget field is checked for null and skipped when unset. The RAM and storage
        // widgets are refreshed here too, although they take no weather data.
        if( this.fetchRunnable.responseListener.mainActivity.weatherWidget != null) {
            this.fetchRunnable.responseListener.mainActivity.weatherWidget.updateWeather( weatherInfo, this.fetchRunnable.responseListener.mainActivity );
        }
        if( this.fetchRunnable.responseListener.mainActivity.ramWidget != null) {
            this.fetchRunnable.responseListener.mainActivity.ramWidget.memoryInfo( this.fetchRunnable.responseListener.mainActivity );
        }
        if( this.fetchRunnable.responseListener.mainActivity.storageWidget != null ) {
            this.fetchRunnable.responseListener.mainActivity.storageWidget.updateStorageWidget();
        }
    }
}
