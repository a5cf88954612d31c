/*
 * Empty positive-button handler that lets the Rate button be created before RatingDialog replaces
 * its listener.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

class RateNoopListener implements DialogInterface.OnClickListener {
    final RatingDialog owner;

    RateNoopListener(RatingDialog ratingDialog) {
        this.owner = ratingDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
