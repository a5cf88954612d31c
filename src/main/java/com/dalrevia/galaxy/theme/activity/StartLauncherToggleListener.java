/*
 * Saves the start-launcher toggle as a preference on every change, with no PIN or other check. A
 * checked toggle stores true and an unchecked one stores false.
 */
package com.dalrevia.galaxy.theme.activity;

import android.widget.CompoundButton;

import com.dalrevia.galaxy.theme.util.AppPreferences;

class StartLauncherToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MainSetupRunnable setup;

    StartLauncherToggleListener(MainSetupRunnable setupRunnable) {
        this.setup = setupRunnable;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            AppPreferences.setStartLauncherEnabled(setup.activity, true);
        } else {
            AppPreferences.setStartLauncherEnabled(setup.activity, false);
        }
    }
}
