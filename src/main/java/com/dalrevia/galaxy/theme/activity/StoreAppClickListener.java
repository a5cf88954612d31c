/*
 * Forwards a tap on the store shortcut, through the setup object, to the main activity's
 * openStoreApp.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;

class StoreAppClickListener implements View.OnClickListener {
    final MainSetupRunnable setup;

    StoreAppClickListener(MainSetupRunnable setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {
        setup.activity.openStoreApp();
    }
}
