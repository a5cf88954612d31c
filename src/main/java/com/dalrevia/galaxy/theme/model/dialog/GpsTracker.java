/*
 * Keeps a single Location. The constructor and every getLocation call poll both providers and keep
 * the newest last-known fix by timestamp. They also register this object for one fresh update,
 * which onLocationChanged stores as it comes. getLatitude and getLongitude return 0 while no fix
 * exists, which canGetLocation reports. showSettingsAlert offers the location settings through a
 * dialog with its own listeners.
 */
package com.dalrevia.galaxy.theme.model.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Device location for the weather: the newest fix of the GPS and network providers, read when the
 * tracker is made and on each getLocation, which also asks the enabled providers for one fresh fix
 * (it arrives in onLocationChanged).
 */
public class GpsTracker implements LocationListener {
	public Activity mContext;
	private final LocationManager locationManager;
	private Location location;

	public GpsTracker(Activity context) {
		mContext = context;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Runs once at construction, so any cached fix is available at once.
		getLocation();
	}

	/**
	 * Without the location permission nothing is asked and the known location stays.
	 */
	@SuppressLint("MissingPermission")
	public Location getLocation() {
		try {
			for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
				if (locationManager.isProviderEnabled(provider)) {
					// Passing a null Looper delivers the callback on the calling thread's looper,
					// so this must run on a thread that has one, such as the UI thread.
					locationManager.requestSingleUpdate(provider, this, null);
					Location last = locationManager.getLastKnownLocation(provider);
					// Example: a GPS fix at time 1000 and a network fix at 1500 keep the network
					// fix; a later call that finds GPS at 2000 replaces it.
					if (last != null && (location == null || last.getTime() > location.getTime())) {
						location = last;
					}
				}
			}
		} catch (SecurityException e) {
			// Nothing is rethrown, so the previous location, possibly null, is returned.
			Log.e("GpsTracker", "No location permission", e);
		}
		return location;
	}

	public boolean canGetLocation() {
		// True once any fix has been seen; nothing resets location, so it never returns to false.
		return location != null;
	}

	public boolean isLocationEnabled() {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public double getLatitude() {
		// 0 means no fix, and it looks the same as a real position at 0; check canGetLocation
		// first.
		return location != null ? location.getLatitude() : 0;
	}

	public double getLongitude() {
		return location != null ? location.getLongitude() : 0;
	}

	public void showSettingsAlert() {
		AlertDialog dialog = new AlertDialog.Builder(mContext)
				.setTitle("Location is off")
				.setMessage("The weather needs your location. Turn it on in Settings?")
				.setPositiveButton("Settings", new GpsSettingsClickListener(this))
				.setNegativeButton(android.R.string.cancel, new CancelClickListener(this))
				.create();
		dialog.setOnDismissListener(new DialogDismissListener(this));
		dialog.show();
	}

	@Override
	public void onLocationChanged(Location location) {
		// Stored without comparing times, unlike the last-known fixes in getLocation.
		this.location = location;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
