/*
 * Reloads MainActivity's app list when a package is installed or removed, passing true for an
 * added package and false for a removed one. The two checks are independent of each other, and any
 * other action does nothing.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 *  receiver for package add and removing.
 *
 */
class PackageChangeReceiver extends BroadcastReceiver {
    final MainActivity mainActivity ;
    PackageChangeReceiver(MainActivity mainActivity){
        this.mainActivity = mainActivity ;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().matches(Intent.ACTION_PACKAGE_ADDED)) {
            mainActivity.loadApps(true);

        }
        if (intent.getAction().matches(Intent.ACTION_PACKAGE_REMOVED)) {

            mainActivity.loadApps(false);

        }

    }
}
