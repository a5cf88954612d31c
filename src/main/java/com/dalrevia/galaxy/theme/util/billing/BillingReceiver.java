/*
 * Forwards every broadcast this receiver gets to the BroadcastListener given at construction; the
 * Context and Intent are ignored, so the listener only learns that a broadcast arrived.
 */
package com.dalrevia.galaxy.theme.util.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the store's "purchases updated" broadcast on to its listener.
 */
public class BillingReceiver extends BroadcastReceiver {
    public interface BroadcastListener {
        void receivedBroadcast();
    }

    private final BroadcastListener listener;

    public BillingReceiver(BroadcastListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.receivedBroadcast();
    }
}
