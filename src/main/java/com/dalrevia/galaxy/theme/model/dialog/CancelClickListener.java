/*
 * Dialog button handler that cancels the dialog, but only while the tracker's activity is not
 * finishing.
 */
package com.dalrevia.galaxy.theme.model.dialog;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final GpsTracker gpsTracker;

	CancelClickListener(GpsTracker gpsTracker) {
		this.gpsTracker = gpsTracker;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Skipping cancel once the activity is finishing avoids acting on a dialog whose window is
		// being torn down.
		if (!this.gpsTracker.mContext.isFinishing()) {
			dialog.cancel();
		}
	}
}
