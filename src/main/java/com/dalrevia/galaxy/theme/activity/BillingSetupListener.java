package com.dalrevia.galaxy.theme.activity;

import android.content.IntentFilter;
import android.util.Log;

import com.dalrevia.galaxy.theme.util.billing.BillingReceiver;
import com.dalrevia.galaxy.theme.util.billing.IabHelper;
import com.dalrevia.galaxy.theme.util.billing.IabResult;

class BillingSetupListener implements IabHelper.IabSetupListener {
    final BillingSetupRunnable parent;

    BillingSetupListener(BillingSetupRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        // On failure the user is told, and no receiver is registered and no inventory is queried.
        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            parent.setup.activity.complain("Problem setting up in-app billing: " + result);
            return;
        }

        // Have we been disposed of in the meantime? If so, quit.
        MainActivity activity = parent.setup.activity;
        // This check comes before the receiver is registered and before the query below, which
        // dereferences mHelper.
        if (activity.mHelper == null) return;

        // Important: Dynamically register for broadcast messages about updated purchases.
        activity.mBroadcastReceiver = new BillingReceiver(activity);
        IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        // Registered only after setup succeeds, so purchase updates cannot arrive before the
        // helper is ready.
        parent.setup.activity.registerReceiver(parent.setup.activity.mBroadcastReceiver,
                broadcastFilter);

        // IAB is fully set up. Now, let's get an inventory of stuff we own.
        Log.d("InAppPurchase", "Setup successful. Querying inventory.");
        try {
            parent.setup.activity.mHelper.queryInventoryAsync(
                    parent.setup.activity.mGotInventoryListener);
        } catch (IabHelper.IabAsyncException e) {
            // Only one async helper operation may run at a time. A clash is reported to the user,
            // not retried.
            parent.setup.activity.complain("Error querying inventory. Another async operation " +
                    "in progress.");
        }
    }
}
