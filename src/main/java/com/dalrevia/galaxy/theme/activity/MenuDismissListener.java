/*
 * Calls setFlags on the main activity whenever this dialog is dismissed, however it was closed.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.DialogInterface;

class MenuDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity mainActivity;

    MenuDismissListener( MainActivity mainActivity ) {
        this.mainActivity = mainActivity;
    }


    @Override
    public void onDismiss( DialogInterface dialogInterface ) {
        this.mainActivity.setFlags();
    }
}
