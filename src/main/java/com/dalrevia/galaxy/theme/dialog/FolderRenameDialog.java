/*
 * Builds and shows a non-cancelable, themed AlertDialog asking for a new folder name. The inflated
 * layout's text field is handed to the Done listener, and Cancel goes to RenameCancelListener.
 * Dismissal is reported to the hosting activity through RenameDismissListener, so the context must
 * be a MainActivity.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dalrevia.galaxy.theme.R;

import desktop.CustomViews.DesktopView;

public class FolderRenameDialog {
    Context context;
    String oldFolderName;
    DesktopView desktopView;

    public FolderRenameDialog(Context context, String folderName, DesktopView appView) {
        this.context = context;
        this.oldFolderName = folderName;
        this.desktopView = appView;
    }

    @SuppressLint({"RestrictedApi"})
    public void showDialog() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.custom_alert_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.context, R.style.AlertDialogCustom));
        builder.setTitle("Rename " + this.oldFolderName + " Folder");
        EditText editText = (EditText) view.findViewById(R.id.et_userName);
        editText.setHint("Enter folder name");
        // Non-cancelable: back presses and outside taps are ignored, so only Done or Cancel close
        // it.
        builder.setCancelable(false);
        builder.setView(view);
        // The Done listener gets the EditText itself so it can read the entered name when pressed.
        builder.setPositiveButton("Done", new RenameFolderConfirmListener(this, editText));
        builder.setNegativeButton("Cancel", new RenameCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        // Attached after show; the listener casts the context to MainActivity.
        dialog.setOnDismissListener(new RenameDismissListener(this));
    }

}
