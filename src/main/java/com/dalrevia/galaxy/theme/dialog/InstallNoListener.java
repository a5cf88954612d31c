/*
 * No-button handler that dismisses the install dialog only while its activity is not finishing,
 * and leaves it untouched otherwise.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

class InstallNoListener implements DialogInterface.OnClickListener {
    final InstallAppDialog owner;

    InstallNoListener(InstallAppDialog installAppDialog) {
        this.owner = installAppDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        if (!this.owner.context.isFinishing()) {
            dialogInterface.dismiss();
        }
    }
}
