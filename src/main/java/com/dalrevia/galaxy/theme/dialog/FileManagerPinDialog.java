/*
 * Asks for a security PIN before opening the file manager. showDialog builds a themed,
 * non-cancelable dialog around an inflated text field and hands that field to PinDoneListener,
 * which compares it with the stored PIN and navigates. Cancel goes to PinCancelListener. A dismiss
 * listener then calls back into MainActivity, so context must be a MainActivity.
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

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.model.LauncherItem;

public class FileManagerPinDialog {

    Activity context;
    /**
     * May be null; the Done handler then opens "Home" instead of the item's name and package.
     */
    LauncherItem attributes;
    SharedPreferences sharedPreferences;

    public FileManagerPinDialog(Activity context, LauncherItem attributes, SharedPreferences sharedPreferences) {
        this.context = context;
        this.attributes = attributes;
        this.sharedPreferences = sharedPreferences;
    }

    @SuppressLint("RestrictedApi")
    public void showDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));

        LayoutInflater inflater = context.getLayoutInflater();
        final View dialogLayout = inflater.inflate(R.layout.custom_alert_dialog_layout, null);

        final EditText pinEntry = (EditText) dialogLayout.findViewById(R.id.et_userName);
        pinEntry.setHint("Enter Pin");
        // Gives a numeric keypad with masked digits, and the length filter below stops input after
        // 4 characters.
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        int maxLength = 4;
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxLength);
        pinEntry.setFilters(FilterArray);

        dialogBuilder.setTitle("Enter Security Pin");
        dialogBuilder.setIcon(R.drawable.privacy);
        dialogBuilder.setCancelable(false);

        dialogBuilder.setView(dialogLayout);
        dialogBuilder.setMessage("Please enter security pin to open file manager").setCancelable(false)
                .setPositiveButton("Done", new PinDoneListener(this, pinEntry)).setNegativeButton("Cancel", new PinCancelListener(this));

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        // Registered after show(), but it still runs whenever the dialog is later dismissed, by
        // either button.
        alertDialog.setOnDismissListener(new PinDialogDismissListener(this));

    }
}
