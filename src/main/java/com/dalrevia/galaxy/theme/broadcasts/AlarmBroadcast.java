/*
 * A receiver that only sets the default shared preference isAdEnabled to true. apply updates
 * memory at once and writes to disk asynchronously, so a read right after the broadcast already
 * sees the new value.
 */
package com.dalrevia.galaxy.theme.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

/**
 * Fires when the ad-free days earned by installing a promoted app are over (MainActivity.startAlarm)
 * and turns the ads back on. promotionAppPkg stays, so the same promotion is not offered again.
 */
public class AlarmBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isAdEnabled", true).apply();
    }
}
