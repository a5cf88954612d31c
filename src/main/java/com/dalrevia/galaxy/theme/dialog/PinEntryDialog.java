/*
 * Builds a themed, non-cancelable dialog that asks for a four-digit numeric PIN and shows a
 * message supplied by the caller. The OK, Cancel and dismiss handlers each receive this object,
 * and OK also gets the text field. Through this object they can read the stored preferences, the
 * toggle and the two flags kept here.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.support.v7.view.ContextThemeWrapper;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.dalrevia.galaxy.theme.R;

public class PinEntryDialog {
    Activity context;
    SharedPreferences sharedPreferences;
    /**
     * Handed on to the button handlers through this object; showDialog itself never reads it.
     */
    ToggleButton checkBox;
    /**
     * Both flags are set once by the caller and only passed on; showDialog does not branch on
     * them.
     */
    boolean isHideApps, isChecked;
    private String msg;

    public PinEntryDialog(Activity context, SharedPreferences sharedPreferences,ToggleButton checkBox , boolean isHideApps, String msg, boolean isChecked) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.checkBox = checkBox;
        this.isHideApps = isHideApps;
        this.isChecked = isChecked;
        this.msg = msg;
    }

    @SuppressLint("RestrictedApi")
    public void showDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));

        dialogBuilder.setTitle("Enter Pin");
        dialogBuilder.setMessage(msg);
        dialogBuilder.setIcon(R.drawable.privacy);

        LayoutInflater inflater = context.getLayoutInflater();
        final View dialogLayout = inflater.inflate(R.layout.custom_alert_dialog_layout, null);

        final EditText pinEntry = (EditText) dialogLayout.findViewById(R.id.et_userName);
        pinEntry.setHint("Enter Pin");
        // Numeric, masked input, limited to 4 characters by the filter below.
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        int maxLength = 4;
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxLength);
        pinEntry.setFilters(FilterArray);

        dialogBuilder.setView(dialogLayout);
        dialogBuilder.setCancelable(false);

        dialogBuilder.setPositiveButton("OK", new PinConfirmListener(this, pinEntry));

        dialogBuilder.setNegativeButton("Cancel", new CheckboxToggleListener(this));

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        // Set after show(), like the other dialogs here; it still fires on any later close.
        alertDialog.setOnDismissListener(new PinDismissListener(this));

    }
}
