/*
 * Asks the user to confirm a change just made on a ToggleButton, with a warning icon and a title
 * and message supplied by the caller. Yes applies the change through ToggleConfirmListener, and No
 * sets the button back through ToggleRevertListener. Both listeners read the fields here, so those
 * fields must be set before showDialog.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.widget.ToggleButton;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.callbacks.HideWidgetListener;

public class ToggleConfirmDialog {
    Activity context;
    ToggleButton toggleButton;
    /**
     * The toggle's new state; Yes stores it and No restores the opposite.
     */
    boolean isChecked;
    /**
     * True makes Yes write the navigation keys setting; false makes it write the hide-widgets
     * setting.
     */
    boolean isNavKeysConfirmation;
    HideWidgetListener onHideDesktopWidgetListener;
    private String msg;
    private String title;

    public ToggleConfirmDialog(Activity context, String msg, String title, ToggleButton toggleButton, boolean isChecked, boolean isNavKeysConfirmation) {
        this.context = context;
        this.msg = msg;
        this.title = title;
        this.toggleButton = toggleButton;
        this.isChecked = isChecked;
        this.isNavKeysConfirmation = isNavKeysConfirmation;
    }

    /**
     * Optional; when it is left null, Yes skips the widget callback.
     */
    public void setOnViewClickListener(HideWidgetListener onHideDesktopWidgetListener) {
        this.onHideDesktopWidgetListener = onHideDesktopWidgetListener;
    }

    @SuppressLint({"RestrictedApi"})
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.context, R.style.AlertDialogCustom));
        builder.setTitle(this.title);
        builder.setIcon(R.drawable.warning).setMessage(this.msg).setCancelable(false).setPositiveButton("Yes", new ToggleConfirmListener(this)).setNegativeButton("No", new ToggleRevertListener(this));
        builder.create().show();
    }


}
