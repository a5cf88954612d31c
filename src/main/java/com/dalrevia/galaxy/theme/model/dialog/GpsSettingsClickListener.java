/*
 * Dialog button handler that opens the system location-source settings screen and then cancels the
 * dialog.
 */
package com.dalrevia.galaxy.theme.model.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class GpsSettingsClickListener implements DialogInterface.OnClickListener {
	final GpsTracker gpsTracker;

	GpsSettingsClickListener(GpsTracker gpsTracker) {
		this.gpsTracker = gpsTracker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// If launching the settings screen throws for any reason, a long toast is shown instead of
		// crashing.
		try {
			this.gpsTracker.mContext.startActivity(new Intent(
					"android.settings.LOCATION_SOURCE_SETTINGS"));
		} catch (Exception e) {
			Toast.makeText(this.gpsTracker.mContext, "GPS not available", Toast.LENGTH_LONG)
					.show();
		}
		// Runs whether the launch succeeded or failed, so the dialog never stays open after a
		// click.
		dialog.cancel();
	}
}
