/*
 * Calls setFlags on the hosting MainActivity when the install dialog closes; InstallAppDialog
 * attaches this listener only when isMainActivity is true.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.activity.MainActivity;

class InstallDismissListener implements DialogInterface.OnDismissListener {
    final InstallAppDialog owner;

    InstallDismissListener(InstallAppDialog installAppDialog) {
        this.owner = installAppDialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) this.owner.context).setFlags();
    }
}
