/*
 * Checks the entered PIN against the "hideAppPin" preference. On a match it opens the file manager
 * fragment and hides the desktop; otherwise it shows a toast.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.util.AppUtils;

class PinDoneListener implements DialogInterface.OnClickListener {
    final FileManagerPinDialog fileManagerPinDialog;
    final EditText pinEditText;

    PinDoneListener(FileManagerPinDialog fileManagerPinDialog, EditText pinEditText) {
        this.fileManagerPinDialog = fileManagerPinDialog;
        this.pinEditText = pinEditText;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        String hideAppPin = fileManagerPinDialog.sharedPreferences.getString("hideAppPin", "");
        // The match is exact string equality, so with a stored "1234" only that exact text passes.
        if (hideAppPin.equals(pinEditText.getText().toString())) {
            // With no item attributes, the file manager opens at "Home" with an empty package.
            if (fileManagerPinDialog.attributes != null) {
                ((MainActivity) fileManagerPinDialog.context).fragmentTransaction(fileManagerPinDialog.attributes.name, fileManagerPinDialog.attributes.pkg);
            } else {
                ((MainActivity) fileManagerPinDialog.context).fragmentTransaction("Home", "");
            }
            ((MainActivity) fileManagerPinDialog.context).hideDesktop();
        } else {
            Toast.makeText(fileManagerPinDialog.context, "Security pin is incorrect", Toast.LENGTH_SHORT).show();
        }
        // Runs on both outcomes, so the keyboard is hidden whether or not the PIN matched.
        AppUtils.hideSoftKeyboard(fileManagerPinDialog.context);

        // Uses the same finishing guard as the Cancel path.
        if (!fileManagerPinDialog.context.isFinishing()) {
            dialogInterface.cancel();
        }
    }
}
