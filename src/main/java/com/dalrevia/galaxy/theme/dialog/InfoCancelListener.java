/*
 * Done-button handler for InfoDialog; cancelling also triggers the dialog's dismiss listener.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

class InfoCancelListener implements DialogInterface.OnClickListener {
    final InfoDialog owner;

    InfoCancelListener(InfoDialog infoDialog) {
        this.owner = infoDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
