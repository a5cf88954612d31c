/*
 * Syncs the settings panel's hide-widget toggle with the saved preference, then recomputes the
 * grid. The toggle is only ever checked here, never unchecked, and the grid refresh runs in both
 * cases.
 */
package com.dalrevia.galaxy.theme.activity;

import android.widget.ToggleButton;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.util.AppPreferences;

class HideWidgetToggleRunnable implements Runnable {
    final HideWidgetSettingsListener listener;

    HideWidgetToggleRunnable(HideWidgetSettingsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Reached through the listener chain back to the menu's activity; when the preference is
        // off the toggle is left as it is.
        if (AppPreferences.getHideWidgetsEnabled(listener.menu.mainActivity)) {
            ((ToggleButton) listener.menu.mainActivity.findViewById(R.id.cb_hide_desktop_widget))
                    .setChecked(true);
        }
        listener.menu.mainActivity.refreshGridSize();
    }
}
