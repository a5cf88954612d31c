/*
 * Cancel-button handler for the rating dialog; cancelling also runs the dialog's dismiss listener.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

class RateCancelListener implements DialogInterface.OnClickListener {
    final RatingDialog owner;

    RateCancelListener(RatingDialog ratingDialog) {
        this.owner = ratingDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
