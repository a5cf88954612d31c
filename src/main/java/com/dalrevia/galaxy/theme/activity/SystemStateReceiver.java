/*
 * Routes system broadcasts to MainActivity's status updates by action. A battery change updates
 * the activity, keeps the latest battery intent and feeds the battery widget. Wifi state and
 * signal changes refresh the wifi icon and label through AppUtils. Bluetooth and airplane mode
 * changes call the matching checks on the activity.
 */
package com.dalrevia.galaxy.theme.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalrevia.galaxy.theme.util.AppUtils;

/**
 *
 *  Reacts to battery, wifi, bluetooth and airplane mode state changes.
 *
 *
 */
class SystemStateReceiver extends BroadcastReceiver {
    final MainActivity mainActivity ;
    SystemStateReceiver(MainActivity mainActivity){
        this.mainActivity = mainActivity ;
    }

    @Override
    public void onReceive(Context context, Intent intent) {


        if (intent.getAction().matches("android.intent.action.BATTERY_CHANGED")) {
            mainActivity.batteryInfo(intent);
            // The latest battery intent is kept on the activity, so the most recent battery state
            // is still available after this broadcast.
            mainActivity.batteryIntent = intent;

            // The battery widget may not exist, so it is updated only when it is set.
            if (mainActivity.batteryWidget != null) {
                mainActivity.batteryWidget.batteryInfo(intent);

            }


        }
        if (intent.getAction().matches("android.net.wifi.STATE_CHANGE")){

            AppUtils.isWifion(intent, mainActivity,mainActivity.iv_wifi,mainActivity.tv_wifi);

        }
        if (intent.getAction().matches("android.net.wifi.RSSI_CHANGED")){

            AppUtils.wifiLevel(mainActivity, mainActivity.iv_wifi);

        }


        if (intent.getAction().matches(BluetoothAdapter.ACTION_STATE_CHANGED)){

            mainActivity.isBluetoothOn();

        }


        if (intent.getAction().matches(Intent.ACTION_AIRPLANE_MODE_CHANGED)){

            mainActivity.isAirplaneModeOn();

        }




    }
}
