/*
 * Calls openCallApp on the activity held by the setup runnable when the view is clicked.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;

class CallAppClickListener implements android.view.View.OnClickListener {
    final MainSetupRunnable setupRunnable;

    CallAppClickListener(MainSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    @Override
    public void onClick(View view) {
        setupRunnable.activity.openCallApp();
    }
}
