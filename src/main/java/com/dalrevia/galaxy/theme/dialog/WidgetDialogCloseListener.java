/*
 * Closes the widget picker without applying any checkbox changes, leaving the widgets as they
 * were.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.app.AlertDialog;
import android.view.View;

class WidgetDialogCloseListener implements View.OnClickListener {
    final WidgetsDialog widgetsDialog;
    final AlertDialog alertDialog;

    WidgetDialogCloseListener(WidgetsDialog widgetsDialog, AlertDialog alertDialog) {
        this.widgetsDialog = widgetsDialog;
        this.alertDialog = alertDialog;
    }

    public void onClick(View view) {
        alertDialog.dismiss();
    }
}
