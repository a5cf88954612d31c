/*
 * Asks for confirmation instead of applying a change to the hide-widgets toggle directly. A dialog
 * appears only when the new checked state differs from the stored preference. Turning the toggle
 * on asks about hiding desktop widgets, and turning it off asks about showing them. Each dialog is
 * given the toggle itself and the target state.
 */
package com.dalrevia.galaxy.theme.activity;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.dialog.ToggleConfirmDialog;
import com.dalrevia.galaxy.theme.util.AppPreferences;

class HideWidgetCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MainSetupRunnable setup;
    final ToggleButton hideWidgetToggle;

    HideWidgetCheckedListener(MainSetupRunnable setup, ToggleButton hideWidgetToggle) {
        this.setup = setup;
        this.hideWidgetToggle = hideWidgetToggle;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When setChecked is called with the value already stored, such as when the toggle is
        // synced to the preference, no dialog is shown.
        if (AppPreferences.getHideWidgetsEnabled(setup.activity) != isChecked) {
            if (isChecked) {
                // The final false here is where NavKeysToggleListener passes true; the preceding
                // flag is the requested state.
                ToggleConfirmDialog confirmDialog = new ToggleConfirmDialog(setup.activity,
                        setup.activity.getString(R.string.do_you_want_to_hide_desktop_widgets),
                        setup.activity.getString(R.string.confirmation), hideWidgetToggle, true,
                        false);
                confirmDialog.showDialog();
            } else {
                ToggleConfirmDialog confirmDialog = new ToggleConfirmDialog(setup.activity,
                        setup.activity.getString(R.string.do_you_want_to_show_desktop_widgets),
                        setup.activity.getString(R.string.confirmation), hideWidgetToggle, false,
                        false);
                confirmDialog.showDialog();
            }
        }
    }
}
