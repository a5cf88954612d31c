/*
 * Closes the launcher settings panel and brings the home screen in line with changes made there.
 * It hides the panel and resets flags, reloads apps only if a reload was flagged, refreshes the
 * status info and weather, and finally calls checkAndShowAd.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;

import com.dalrevia.galaxy.theme.util.AppPreferences;
import com.dalrevia.galaxy.theme.util.AppUtils;
import com.dalrevia.galaxy.theme.model.WeatherInfo;

class HideLauncherSettingsRunnable implements Runnable {
    final MainActivity mainActivity;

    HideLauncherSettingsRunnable(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void run() {
        mainActivity.ll_launcher_settings.setVisibility(View.GONE);
        mainActivity.ll_launcher_settings.clearAnimation();
        mainActivity.setFlags();
        // The grid size is recomputed 600 ms later on the panel's queue, not right away.
        mainActivity.ll_launcher_settings.postDelayed(new RefreshGridSizeRunnable(this), 600L);
        if (AppPreferences.getReloadApps(mainActivity)) {
            mainActivity.isShowHiddenApp = AppPreferences.getShowHiddenApps(mainActivity);
            mainActivity.loadApps(null);
            // The flag is cleared after loading so later closes skip the reload until it is set
            // again.
            AppPreferences.setReloadApps(mainActivity, false);
        }
        mainActivity.showHideStatusInfo();

        WeatherInfo configuredInfo = AppUtils.RetriveWeatherInfo(mainActivity);
        if (configuredInfo != null && mainActivity.weatherWidget != null) {
            mainActivity.weatherWidget.updateWeather(configuredInfo, mainActivity);
        }
        // Called even when the retrieved info is null, unlike the widget update just above.
        mainActivity.setDesktopWeatherValues(configuredInfo);

        mainActivity.checkAndShowAd();
    }
}
