/*
 * Creates the activity's in-app billing helper, stores it in mHelper and starts its setup. The
 * outcome is handled by a BillingSetupListener built with this runnable.
 */
package com.dalrevia.galaxy.theme.activity;

import com.dalrevia.galaxy.theme.util.billing.IabHelper;

class BillingSetupRunnable implements Runnable {
    final MainSetupRunnable setup;

    BillingSetupRunnable(MainSetupRunnable setupRunnable) {
        this.setup = setupRunnable;
    }

    @Override
    public void run() {
        setup.activity.mHelper = new IabHelper(setup.activity, "BASE64_PUBLIC_KEY_PLACEHOLDER");
        setup.activity.mHelper.startSetup(new BillingSetupListener(this));
    }
}
