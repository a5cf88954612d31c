/*
 * Handles a pick in the grid-size list: a new index opens a confirmation dialog, the current index
 * does nothing more, and the list closes either way.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.util.AppPreferences;

class GridSizeClickListener implements DialogInterface.OnClickListener {
    final GridSizeDialog owner;

    GridSizeClickListener(GridSizeDialog gridSizeDialog) {
        this.owner = gridSizeDialog;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // Example: with stored position 1, tapping 2 opens ConfirmDialog with 2, while tapping 1
        // only dismisses.
        if (AppPreferences.getGridPos(this.owner.context) != which) {
            new ConfirmDialog(this.owner.context, which, this.owner.context.getString(R.string.do_you_want_to_change_grid_size), this.owner.context.getString(R.string.confirm_grid_size)).showDialog();
        }
        dialogInterface.dismiss();
    }
}
