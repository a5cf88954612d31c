/*
 * Calls openChromeApp on the activity held by the setup runnable whenever the bound view is
 * clicked.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;

class ChromeAppClickListener implements android.view.View.OnClickListener {
    final MainSetupRunnable setupRunnable;

    ChromeAppClickListener(MainSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    @Override
    public void onClick(View view) {
        setupRunnable.activity.openChromeApp();
    }
}
