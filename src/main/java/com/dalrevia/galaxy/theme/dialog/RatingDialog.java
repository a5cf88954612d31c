/*
 * Shows a non-cancelable dialog with a star rating bar and Rate and Cancel buttons. After show,
 * the Rate button's click handling is taken over by RateSubmitListener, which reads the bar and
 * closes the dialog itself. Dismissal calls back into the hosting MainActivity.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;
import android.widget.RatingBar;

import com.dalrevia.galaxy.theme.R;

public class RatingDialog {

    Activity context;

    public RatingDialog(Activity context) {
        this.context = context;
    }

    @SuppressLint({"RestrictedApi"})
    public void showDialog() {
        View view = this.context.getLayoutInflater().inflate(R.layout.rating_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.context, R.style.AlertDialogCustom));
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.dialog_rating_rating_bar);
        builder.setCancelable(false);
        builder.setView(view);
        // A handler is needed here for the Rate button to exist; its empty body never runs once
        // the listener is replaced.
        builder.setPositiveButton("Rate", new RateNoopListener(this));
        builder.setNegativeButton("Cancel", new RateCancelListener(this));
        AlertDialog dialog = builder.create();
        // Must come before getButton, which returns the button only once the dialog is shown.
        dialog.show();
        // Replace the positive button's handler so the dialog stays open until a rating is given
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new RateSubmitListener(this, ratingBar, dialog));
        dialog.setOnDismissListener(new RateDismissListener(this));
    }

}
