/*
 * Delayed step that reaches the main activity through the runnable that posted it and asks it to
 * recompute the grid size.
 */
package com.dalrevia.galaxy.theme.activity;

class RefreshGridSizeRunnable implements Runnable {
    final HideLauncherSettingsRunnable listener;

    RefreshGridSizeRunnable(HideLauncherSettingsRunnable listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.mainActivity.refreshGridSize();
    }
}
