/*
 * Calls setFlags on the hosting MainActivity once the rating dialog closes, whether by Cancel or
 * after a rating.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.activity.MainActivity;

class RateDismissListener implements DialogInterface.OnDismissListener {
    final RatingDialog owner;

    RateDismissListener(RatingDialog ratingDialog) {
        this.owner = ratingDialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) this.owner.context).setFlags();
    }
}
