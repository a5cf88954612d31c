/*
 * Calls setFlags on the hosting MainActivity when the remove-ads dialog closes, whether it was
 * closed by Yes or by No.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.activity.MainActivity;

class RemoveAdsDismissListener implements DialogInterface.OnDismissListener {
    final RemoveAdsDialog owner;

    RemoveAdsDismissListener(RemoveAdsDialog removeAdsDialog) {
        this.owner = removeAdsDialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) this.owner.context).setFlags();
    }
}
