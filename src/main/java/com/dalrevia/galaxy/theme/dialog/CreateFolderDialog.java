/*
 * Builds and shows the create-folder dialog and places a newly saved folder into the desktop grid.
 * showDialog wires the name field to CreateFolderConfirmListener and the Cancel button to
 * CreateFolderCancelListener. Both listeners read this object's context. The confirm listener
 * calls back into addFolderToList once the database accepts the item, and every dismissal ends in
 * CreateFolderDismissListener.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.support.v7.view.ContextThemeWrapper;

import com.dalrevia.galaxy.theme.R;

import launcher.model.DesktopItem;
import desktop.CustomViews.DesktopView;

public class CreateFolderDialog {
    /**
     * Package-visible so the listeners can use it. They cast it to Activity and to MainActivity,
     * so it must be a MainActivity.
     */
    Context context;

    private DesktopView desktopView;

    public CreateFolderDialog(Context context, DesktopView desktopView) {
        this.context = context;
        this.desktopView = desktopView;
    }

    // Puts the new folder into the first empty desktop slot.
    final void addFolderToList(DesktopItem item) {
        // Only the first slot of type "AppEmpty" is overwritten and redrawn through
        // setBitmapAndText. If there is no such slot, nothing changes on screen, even though the
        // item is already saved.
        for (int i = 0; i < desktopView.mViews.size(); i++) {
            if (desktopView.mViews.get(i).type.equals("AppEmpty")) {
                desktopView.mViews.get(i).label = item.label;
                desktopView.mViews.get(i).type = item.type;
                desktopView.mViews.get(i).useMask = item.useMask;
                desktopView.mViews.get(i).themeResIdName = item.themeResIdName;
                desktopView.mViews.get(i).themePackage = item.themePackage;
                desktopView.mViews.get(i).resIdName = item.resIdName;
                desktopView.mViews.get(i).useTheme = item.useTheme;
                desktopView.setBitmapAndText(desktopView.mViews.get(i));
                break;
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public void showDialog() {

        View customLayout = LayoutInflater.from(context).inflate(R.layout.custom_alert_dialog_layout, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        alertDialogBuilder.setTitle(context.getString(R.string.create_folder));
        final EditText etFolderName = (EditText) customLayout.findViewById(R.id.et_userName);
        etFolderName.setHint("Enter folder name");
        // Back presses and outside taps do not close the dialog; only Done or Cancel does.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(customLayout);
        alertDialogBuilder.setPositiveButton("Done", new CreateFolderConfirmListener(this,etFolderName)
                        )
                .setNegativeButton("Cancel",
                        new CreateFolderCancelListener(this)
                );

        final AlertDialog alert = alertDialogBuilder.create();
        alert.show();

        // The listener is attached after show(), but it still runs, because dismissal happens
        // later.
        alert.setOnDismissListener(
                new CreateFolderDismissListener(this));

    }

}
