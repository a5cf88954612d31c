/*
 * Guards the show-hidden-apps toggle with the PIN saved as "hideAppPin", and acts only when the
 * new state differs from the saved preference. Turning it on with a PIN saved opens the PIN
 * dialog. Turning it on with no PIN unchecks the toggle and opens the PIN setup screen. Turning it
 * off marks apps for reload and then asks for the PIN.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.dialog.PinEntryDialog;
import com.dalrevia.galaxy.theme.util.AppPreferences;

class HideAppsToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MainSetupRunnable setup;
    final ToggleButton cb_hide_apps;

    HideAppsToggleListener(MainSetupRunnable setupRunnable, ToggleButton toggleButton) {
        this.setup = setupRunnable;
        this.cb_hide_apps = toggleButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // When setChecked(false) below fires this listener again, the new state equals the saved
        // false preference, so that second call does nothing.
        if (AppPreferences.getShowHiddenApps(setup.activity) != isChecked) {
            if (isChecked && !setup.activity.sharedPreferences.getString("hideAppPin", "").equals("")) {
                new PinEntryDialog(setup.activity, setup.activity.sharedPreferences, cb_hide_apps, true, "Please enter your pin to show the hidden apps.", true).showDialog();
            } else if (isChecked && setup.activity.sharedPreferences.getString("hideAppPin", "").equals("")) {
                // No pin yet: open the pin setup screen instead
                cb_hide_apps.setChecked(false);
                setup.activity.startActivityForResult(new Intent(setup.activity, HideAppSetPin.class).putExtra("isSetPin", true), MainActivity.PASSWORD_REQUEST);
                setup.activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
            } else {
                if (!isChecked) {
                    // The reload flag is set before the dialog opens, so it stays set even if the
                    // PIN is never entered.
                    AppPreferences.setReloadApps(setup.activity, true);
                }
                // Reached only when isChecked is false.
                new PinEntryDialog(setup.activity, setup.activity.sharedPreferences, cb_hide_apps, true, "Please enter your pin to hide the hidden apps.", isChecked).showDialog();
            }
        }
    }
}
