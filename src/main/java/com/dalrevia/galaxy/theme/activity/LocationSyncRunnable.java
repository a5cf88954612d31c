/*
 * Reads the device location and, only if one is available, fetches weather for it through
 * syncData. It does so when the update is forced, when no weather time is stored, or when the
 * stored time is too old.
 */
package com.dalrevia.galaxy.theme.activity;

import com.dalrevia.galaxy.theme.util.AppUtils;

class LocationSyncRunnable implements Runnable {
    final MainActivity mainActivity;
    final boolean forceWeatherUpdate;


    LocationSyncRunnable( MainActivity mainActivity, boolean forceWeatherUpdate ) {
        this.mainActivity = mainActivity;
        this.forceWeatherUpdate = forceWeatherUpdate;
    }


    @Override
    public void run() {
        this.mainActivity.gps.getLocation();
        if( this.mainActivity.gps.canGetLocation() ) {
            if( forceWeatherUpdate ) {
                this.mainActivity.syncData( this.mainActivity.gps.getLatitude(), this.mainActivity.gps.getLongitude() );
            } else if( this.mainActivity.sharedPreferences.getString( "weather_date", "" ).equals( "" ) ) {
                this.mainActivity.syncData( this.mainActivity.gps.getLatitude(), this.mainActivity.gps.getLongitude() );
            } else if( AppUtils.calculateTimeDifference( this.mainActivity.sharedPreferences.getString( "weather_date", "" ), true ) > 30 ) {
                this.mainActivity.syncData( this.mainActivity.gps.getLatitude(), this.mainActivity.gps.getLongitude() );
            }
        }
    }
}
