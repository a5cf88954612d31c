/*
 * Runs on a background thread for each weather response. It parses the JSON with Gson, names the
 * place by reverse geocoding, saves the temperature, condition and icon, stamps "weather_date"
 * with the current time, and posts WeatherUpdateRunnable to the UI thread. Any exception is
 * printed and stops the remaining steps.
 */
package com.dalrevia.galaxy.theme.activity;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.Gson;
import com.dalrevia.galaxy.theme.model.WeatherInfo;
import com.dalrevia.galaxy.theme.model.dialog.WeatherResponse;
import com.dalrevia.galaxy.theme.util.AppUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

class WeatherFetchRunnable implements Runnable
{

    final WeatherResponseListener responseListener;
    final String response;

    WeatherFetchRunnable( WeatherResponseListener weatherResponseListener, String response)
    {
        super();
        this.responseListener = weatherResponseListener;
        this.response = response;
    }

    @Override
    public void run()
    {
        try {
            Gson gson = new Gson();
            WeatherInfo info = new WeatherInfo();
            WeatherResponse weatherResponse = gson.fromJson(this.response, WeatherResponse.class);
            // The temperature arrives as a string. A non-number throws NumberFormatException and a
            // null throws NullPointerException; both are caught below before anything is saved.
            // The value is stored back through String.valueOf, so "21" becomes "21.0".
            float temperature = Float.parseFloat(weatherResponse.getMain().getTemp());

            Geocoder geocoder = new Geocoder(responseListener.mainActivity, Locale.getDefault());
            // Reverse geocoding blocks, so it stays off the UI thread. The sub-locality is
            // preferred, then the locality. With no address, or no geocoding service to reach,
            // the name from the weather response is used.
            List<Address> addresses = null;
            try {
                // Only one result is asked for, at the coordinates held by the listener that
                // started this fetch.
                addresses = geocoder.getFromLocation(responseListener.lat, responseListener.longi, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addresses != null && addresses.size() > 0) {
                String localityName = addresses.get(0).getLocality();
                String subLocalityName = addresses.get(0).getSubLocality();
                // If the sub-locality is null, the locality is used instead, and that can be null
                // as well.
                if (subLocalityName != null) {
                    info.setLocation(subLocalityName);
                } else {
                    info.setLocation(localityName);
                }
            } else {
                info.setLocation(weatherResponse.getName());
            }

            // Only the first weather entry is used; an empty list throws
            // IndexOutOfBoundsException, which is caught below before anything is saved.
            String w = weatherResponse.getWeather().get(0).getMain();

            info.setTemprature(String.valueOf(temperature));
            info.setWeatherConditiongString(w);
            info.setWeatherIcon(weatherResponse.getWeather().get(0).getIcon());

            AppUtils.SaveWeather(this.responseListener.mainActivity, info);
            Calendar c = Calendar.getInstance();
            // The stamp uses the default time zone and is the value that LocationSyncRunnable
            // later compares against to decide whether to refetch.
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formattedTime = timeFormat.format(c.getTime());
            // The stamp is written only after SaveWeather has returned; apply() writes it to disk
            // in the background.
            this.responseListener.mainActivity.editor.putString("weather_date", formattedTime);
            this.responseListener.mainActivity.editor.apply();
            // Desktop and widget views are updated only on the UI thread, which is why the refresh
            // is posted.
            this.responseListener.mainActivity.runOnUiThread(new WeatherUpdateRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
