/*
 * Runnable for a MainSetupRunnable that passes the activity's current GPS latitude and longitude
 * to syncData.
 */
package com.dalrevia.galaxy.theme.activity;

class SyncLocationRunnable
        implements Runnable {
    final MainSetupRunnable setup;

    SyncLocationRunnable(MainSetupRunnable mainSetupRunnable)
    {
        this.setup = mainSetupRunnable;
    }

    public void run()
    {
        // The coordinates are read when the runnable runs, not when it is created.
        this.setup.activity.syncData(this.setup.activity.gps.getLatitude(), this.setup.activity.gps.getLongitude());
    }
}
