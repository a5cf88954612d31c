/*
 * Yes-button handler that passes the dialog's SKU to MainActivity's onRemoveAdButtonClicked, then
 * cancels, which also runs the dismiss listener.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.activity.MainActivity;

class RemoveAdsYesListener implements DialogInterface.OnClickListener {
    final RemoveAdsDialog owner;

    RemoveAdsYesListener(RemoveAdsDialog removeAdsDialog) {
        this.owner = removeAdsDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        ((MainActivity) this.owner.context).onRemoveAdButtonClicked(this.owner.SKU);
        dialogInterface.cancel();
    }
}
