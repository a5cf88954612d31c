package com.dalrevia.galaxy.theme.activity;

import android.widget.CompoundButton;

import com.dalrevia.galaxy.theme.util.AppPreferences;

class PushNotiToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MainSetupRunnable setup;

    PushNotiToggleListener(MainSetupRunnable setup) {
        this.setup = setup;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The preference always follows the switch state, without the confirmation the nav keys
        // and widget toggles ask for.
        if (isChecked) {
            // if user turn on push notification then we will
            // set a preference to enable push notification
            AppPreferences.setPushNotiEnabled(setup.activity, true);
        } else {
            AppPreferences.setPushNotiEnabled(setup.activity, false);
        }
    }
}
