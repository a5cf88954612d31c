/*
 * No-button handler: only when the dialog title is exactly Remove Ads does it open the purchase
 * InfoDialog before cancelling.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

class RemoveAdsNoListener implements DialogInterface.OnClickListener {
    final RemoveAdsDialog owner;

    RemoveAdsNoListener(RemoveAdsDialog removeAdsDialog) {
        this.owner = removeAdsDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.owner.title.equals("Remove Ads")) {
            new InfoDialog(this.owner.context, true).showDialog();
        }
        dialogInterface.cancel();
    }
}
