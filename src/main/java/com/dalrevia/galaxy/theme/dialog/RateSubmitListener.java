/*
 * Rate-button handler set directly on the button view, so a click does not close the dialog unless
 * this code dismisses it.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

class RateSubmitListener implements View.OnClickListener {
    final RatingDialog owner;
    final RatingBar ratingBar;
    final AlertDialog alertDialog;

    RateSubmitListener(RatingDialog ratingDialog, RatingBar ratingBar, AlertDialog alertDialog) {
        this.owner = ratingDialog;
        this.ratingBar = ratingBar;
        this.alertDialog = alertDialog;
    }

    public void onClick(View view) {
        // Only exactly five stars opens the store page for this app's own package, trying the
        // market scheme and then the http address.
        if (this.ratingBar.getRating() == 5.0f) {
            try {
                this.owner.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.owner.context.getPackageName())));
            } catch (ActivityNotFoundException e) {
                // Reached only when no app handles the market scheme.
                this.owner.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + this.owner.context.getPackageName())));
            }
        }
        // Any nonzero rating closes the dialog with thanks: 3.5 closes without opening the store,
        // 5 opens the store and closes, and 0 leaves the dialog open with a prompt.
        if (this.ratingBar.getRating() > 0.0f) {
            this.alertDialog.dismiss();
            Toast.makeText(this.owner.context, "Thank you for feedback.!", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this.owner.context, "Please rate 5 star.!", Toast.LENGTH_LONG).show();
    }
}
