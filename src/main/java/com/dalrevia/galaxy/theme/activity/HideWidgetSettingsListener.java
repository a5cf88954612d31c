/*
 * Callback from the hide-widget confirmation that posts HideWidgetToggleRunnable 600 ms later on
 * the settings panel's queue, passing itself so the runnable can reach the activity.
 */
package com.dalrevia.galaxy.theme.activity;

import com.dalrevia.galaxy.theme.callbacks.HideWidgetListener;

class HideWidgetSettingsListener implements HideWidgetListener {
    final HideWidgetMenuClickListener menu;

    HideWidgetSettingsListener(HideWidgetMenuClickListener menu) {
        this.menu = menu;
    }

    @Override
    public void OnHideWidget() {
        menu.mainActivity.ll_launcher_settings.postDelayed(new HideWidgetToggleRunnable(this), 600L);
    }
}
