/*
 * Each time the widget picker dialog is dismissed, this calls setFlags on the owner's context,
 * which must be a MainActivity.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.activity.MainActivity;

class WidgetsDismissListener implements DialogInterface.OnDismissListener {
    final WidgetsDialog owner;

    WidgetsDismissListener(WidgetsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) owner.context).setFlags();
    }
}
