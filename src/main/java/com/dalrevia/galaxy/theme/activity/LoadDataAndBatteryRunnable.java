/*
 * Runs for a MainSetupRunnable: it fetches "AppIconsLite" through the activity, then updates the
 * battery widget from the stored battery intent.
 */
package com.dalrevia.galaxy.theme.activity;

class LoadDataAndBatteryRunnable
        implements Runnable {
    final MainSetupRunnable setup;

    LoadDataAndBatteryRunnable(MainSetupRunnable mainSetupRunnable)
    {
        this.setup = mainSetupRunnable;
    }

    public void run()
    {
        this.setup.activity.fetchResponse("AppIconsLite");
        // The update is skipped unless both the widget and a battery intent exist.
        if ((setup.activity.batteryWidget != null) && (setup.activity.batteryIntent != null)) {
            setup.activity.batteryWidget.batteryInfo(setup.activity.batteryIntent);
        }
    }
}
