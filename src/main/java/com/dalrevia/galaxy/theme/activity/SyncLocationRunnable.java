package com.dalrevia.galaxy.theme.activity;

class SyncLocationRunnable
        implements Runnable {
    final MainSetupRunnable this$0;

    SyncLocationRunnable(MainSetupRunnable mainSetupRunnable)
    {
        this.this$0 = mainSetupRunnable;
    }

    /**
     * Passes the current latitude and longitude from gps to syncData.
     */
    public void run()
    {
        this.this$0.activity.syncData(this.this$0.activity.gps.getLatitude(), this.this$0.activity.gps.getLongitude());
    }
}
