/*
 * Each time the recycle-bin dialog is dismissed, after Yes or No, this calls setFlags on the
 * owner's context, which must be a MainActivity.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.activity.MainActivity;

class RecycleBinDismissListener implements DialogInterface.OnDismissListener {
    final RecycleBinDialog owner;

    RecycleBinDismissListener(RecycleBinDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((MainActivity) owner.context).setFlags();
    }
}
