/*
 * Saves the temperature-unit toggle as a preference whenever it changes. A checked toggle stores
 * Fahrenheit as true and an unchecked one stores false, so the saved value matches the toggle's
 * new state.
 */
package com.dalrevia.galaxy.theme.activity;

import android.widget.CompoundButton;

import com.dalrevia.galaxy.theme.util.AppPreferences;

class FahrenheitToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MainSetupRunnable setup;

    FahrenheitToggleListener(MainSetupRunnable setupRunnable) {
        this.setup = setupRunnable;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            AppPreferences.setFahrenheitUnit(setup.activity, true);
        } else {
            AppPreferences.setFahrenheitUnit(setup.activity, false);
        }
    }
}
