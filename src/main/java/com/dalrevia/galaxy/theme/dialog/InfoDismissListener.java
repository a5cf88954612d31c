package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.activity.MainActivity;

class InfoDismissListener implements DialogInterface.OnDismissListener {
    final InfoDialog owner;

    InfoDismissListener(InfoDialog infoDialog) {
        this.owner = infoDialog;
    }

    /**
     * owner.context must be a MainActivity, otherwise the cast throws.
     */
    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) this.owner.context).setFlags();
    }
}
