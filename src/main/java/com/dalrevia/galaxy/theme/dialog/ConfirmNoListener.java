/*
 * Handles No on the grid confirmation dialog by cancelling it, which leaves the stored grid
 * position and widgets unchanged.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

class ConfirmNoListener implements DialogInterface.OnClickListener {
    final ConfirmDialog confirmDialog;

    ConfirmNoListener(ConfirmDialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
