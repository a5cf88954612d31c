/*
 * Dismiss handler that calls setFlags on the main activity whenever the dialog closes, whichever
 * way it is closed.
 */
package com.dalrevia.galaxy.theme.model.dialog;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.activity.MainActivity;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final GpsTracker gpsTracker;

    DialogDismissListener(GpsTracker gpsTracker) {
        this.gpsTracker = gpsTracker;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
	    ((MainActivity) this.gpsTracker.mContext).setFlags();
    }
}
