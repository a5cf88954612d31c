/*
 * Shows a non-cancelable Yes/No warning dialog that carries a grid position. The Yes handler
 * applies that position, and the No handler just closes the dialog. Both handlers read context and
 * pos from this object, which is why those fields are package-private.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;

import com.dalrevia.galaxy.theme.R;

public class ConfirmDialog {
    Activity context;
    int pos;
    private String msg;
    private String title;

    ConfirmDialog(Activity context, int pos, String msg, String title) {
        this.context = context;
        this.pos = pos;
        this.msg = msg;
        this.title = title;
    }

    @SuppressLint("RestrictedApi")
    public void showDialog() {
        // setCancelable(false) means back presses and outside taps do nothing, so only the two
        // buttons close the dialog.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        dialogBuilder.setTitle(title);
        dialogBuilder.setIcon(R.drawable.warning).setMessage(msg).setCancelable(false)
                .setPositiveButton("Yes", new ConfirmYesListener(this))
                .setNegativeButton("No", new ConfirmNoListener(this));

        AlertDialog alert = dialogBuilder.create();
        alert.show();

    }
}
