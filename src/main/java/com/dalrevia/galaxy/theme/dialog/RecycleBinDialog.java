/*
 * Shows a Yes/No confirmation before the recycle bin is emptied. The work is handed to
 * RecycleBinConfirmListener, and No closes the dialog through RecycleBinCancelListener.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.view.ContextThemeWrapper;

import com.dalrevia.galaxy.theme.R;

import desktop.CustomViews.DesktopView;

public class RecycleBinDialog {
    Context context;
    /**
     * Package-visible so the confirm listener can refresh this view after deleting.
     */
    DesktopView desktopView;

    public RecycleBinDialog(Context context, DesktopView desktopView) {
        this.context = context;
        this.desktopView = desktopView;
    }


    @SuppressLint("RestrictedApi")
    public void showDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        alertDialogBuilder.setTitle(R.string.empty_recycle_bin);
        // The dialog cannot be cancelled, so only Yes or No closes it; either way
        // RecycleBinDismissListener then runs setFlags.
        alertDialogBuilder.setMessage(R.string.delete_all_files_dialog)
                .setIcon(R.drawable.recycle_bin_filled)
                .setCancelable(false)
                .setPositiveButton("Yes", new RecycleBinConfirmListener(this)
                )
                .setNegativeButton("No",
                        new RecycleBinCancelListener(this)
                );

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();

        alert.setOnDismissListener(
                new RecycleBinDismissListener(this));
    }
}
