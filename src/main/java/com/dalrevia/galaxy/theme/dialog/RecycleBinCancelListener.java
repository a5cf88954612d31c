/*
 * Handles No in the empty-recycle-bin dialog by cancelling it, which still triggers the dismiss
 * listener and its setFlags call.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

class RecycleBinCancelListener implements DialogInterface.OnClickListener {
    final RecycleBinDialog owner;

    RecycleBinCancelListener(RecycleBinDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }
}
