/*
 * Guards the lock-file-manager toggle with the same "hideAppPin" PIN that the hidden-apps toggle
 * uses, and acts only when the new state differs from the saved preference. Locking with a PIN
 * saved opens the PIN dialog. Locking with no PIN unchecks the toggle and opens the PIN setup
 * screen. Unlocking asks for the PIN. PinEntryDialog receives false as its fourth argument here,
 * where the hidden-apps toggle passes true.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.dialog.PinEntryDialog;
import com.dalrevia.galaxy.theme.util.AppPreferences;

class LockFileManagerToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MainSetupRunnable setup;
    final ToggleButton cb_lock_file_manager;

    LockFileManagerToggleListener(MainSetupRunnable setupRunnable, ToggleButton toggleButton) {
        this.setup = setupRunnable;
        this.cb_lock_file_manager = toggleButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // When setChecked(false) below fires this listener again, the new state equals the saved
        // false preference, so that second call does nothing.
        if (AppPreferences.getLockFileManager(setup.activity) != isChecked) {
            if (isChecked && !setup.activity.sharedPreferences.getString("hideAppPin", "").equals("")) {
                new PinEntryDialog(setup.activity, setup.activity.sharedPreferences, cb_lock_file_manager, false, "Please enter your pin to lock file manager", true).showDialog();
            } else if (isChecked && setup.activity.sharedPreferences.getString("hideAppPin", "").equals("")) {
                // No pin yet: open the pin setup screen instead
                cb_lock_file_manager.setChecked(false);
                // Uses the same request code as the hide-apps toggle, so the result cannot tell
                // the two apart by code.
                setup.activity.startActivityForResult(new Intent(setup.activity, HideAppSetPin.class).putExtra("isSetPin", true), MainActivity.PASSWORD_REQUEST);
                setup.activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
            } else {
                // Reached only when isChecked is false, to unlock.
                new PinEntryDialog(setup.activity, setup.activity.sharedPreferences, cb_lock_file_manager, false, "Please enter your pin to unlock file manager", isChecked).showDialog();
            }
        }
    }
}
