/*
 * Asks for confirmation instead of applying a change to the navigation-keys toggle directly. A
 * dialog is shown only when the new state differs from the stored preference. Enabling and
 * disabling get separate questions, and each dialog is passed the toggle and the target state. The
 * final argument is true here, where HideWidgetCheckedListener passes false.
 */
package com.dalrevia.galaxy.theme.activity;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.dialog.ToggleConfirmDialog;
import com.dalrevia.galaxy.theme.util.AppPreferences;

class NavKeysToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MainSetupRunnable setup;
    final ToggleButton navKeysToggle;

    NavKeysToggleListener(MainSetupRunnable setup, ToggleButton navKeysToggle) {
        this.setup = setup;
        this.navKeysToggle = navKeysToggle;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Matching states show no dialog, so a programmatic setChecked that restores the stored
        // value triggers nothing.
        if (AppPreferences.getNavKeysEnabled(setup.activity) != isChecked) {
            if (isChecked) {
                ToggleConfirmDialog confirmDialog = new ToggleConfirmDialog(setup.activity,
                        setup.activity.getString(R.string.do_you_want_to_enable_nav_keys),
                        setup.activity.getString(R.string.confirmation), navKeysToggle, true, true);
                confirmDialog.showDialog();
            } else {
                ToggleConfirmDialog confirmDialog = new ToggleConfirmDialog(setup.activity,
                        setup.activity.getString(R.string.do_you_want_to_disable_nav_keys),
                        setup.activity.getString(R.string.confirmation), navKeysToggle, false, true);
                confirmDialog.showDialog();
            }
        }
    }
}
