package com.dalrevia.galaxy.theme.activity;

class LoadDataAndBatteryRunnable
        implements Runnable {
    final MainSetupRunnable this$0;

    LoadDataAndBatteryRunnable(MainSetupRunnable mainSetupRunnable)
    {
        this.this$0 = mainSetupRunnable;
    }

    /**
     * Fetches the "AppIconsLite" data first. The battery widget is refreshed only when both the
     * widget and the last battery intent exist.
     */
    public void run()
    {
        this.this$0.activity.fetchResponse("AppIconsLite");
        if ((this$0.activity.batteryWidget != null) && (this$0.activity.batteryIntent != null)) {
            this$0.activity.batteryWidget.batteryInfo(this$0.activity.batteryIntent);
        }
    }
}
