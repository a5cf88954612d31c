/*
 * Receives the raw weather response from Volley along with the coordinates it was requested for.
 * It starts a new thread running WeatherFetchRunnable so that parsing and geocoding stay off the
 * thread that delivered the response.
 */
package com.dalrevia.galaxy.theme.activity;

import com.android.volley.Response;

class WeatherResponseListener implements Response.Listener<String> {
    final MainActivity mainActivity;
    final double lat, longi;

    WeatherResponseListener( MainActivity mainActivity, double lat, double longi ) {
        super();
        this.mainActivity = mainActivity;
        this.lat = lat;
        this.longi = longi;
    }


    @Override
    public void onResponse( final String response ) {
        ( new Thread( new WeatherFetchRunnable(this, response))).start();
    }
}
