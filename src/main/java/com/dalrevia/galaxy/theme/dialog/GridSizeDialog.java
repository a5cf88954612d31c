/*
 * Shows a single-choice list of grid sizes from the grid_size array, with the stored grid position
 * preselected. A pick goes to GridSizeClickListener, which compares it with that same stored
 * position.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.util.AppPreferences;

public class GridSizeDialog {
    /**
     * Held as an Activity so the theme wrapper and the listener's ConfirmDialog both use it.
     */
    Activity context;

    public GridSizeDialog(Activity context) {
        this.context = context;
    }

    @SuppressLint({"RestrictedApi"})
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.context, R.style.AlertDialogCustom));
        String title = "Select Grid View Size";
        builder.setTitle(title);
        builder.setSingleChoiceItems(this.context.getResources().getStringArray(R.array.grid_size), AppPreferences.getGridPos(this.context), new GridSizeClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
