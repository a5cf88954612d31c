/*
 * Wraps StoreBilling in the callback style of an in-app billing helper. startSetup reports success
 * at once, and queryInventoryAsync posts one task to the main looper that turns
 * StoreBilling.getOwnedSkus into an Inventory. launchPurchaseFlow asks StoreBilling.buy and
 * reports its response code straight away. The asyncInProgress flag, shared by these calls, is set
 * only while a query task is queued, so starting a query or a purchase before that task has run
 * throws IabAsyncException.
 */
package com.dalrevia.galaxy.theme.util.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.StoreBilling;

/**
 * Talks to the store's billing service (StoreBilling): setup, the owned-items query and the purchase
 * flow. Results reach the listeners on the main thread; one asynchronous operation runs at a time.
 */
public class IabHelper {
    public interface IabSetupListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnInventoryListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    /** Thrown when an operation starts while another asynchronous one is still running. */
    public static class IabAsyncException extends Exception {
        IabAsyncException(String message) {
            super(message);
        }
    }

    /**
     * Bound to the main looper, so the inventory callback runs on the UI thread whichever thread
     * started the query.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from queryInventoryAsync until its posted task runs; launchPurchaseFlow reads it
     * through checkNotAsync but never sets it.
     */
    private boolean asyncInProgress;

    /** The key would check the store's signed purchase data; the store here signs none. */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /**
     * Calls the listener before returning, on the caller's thread, with RESULT_OK; nothing is
     * contacted first.
     */
    public void startSetup(IabSetupListener listener) {
        listener.onIabSetupFinished(new IabResult(StoreBilling.RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(final OnInventoryListener listener) throws IabAsyncException {
        checkNotAsync("queryInventory");
        asyncInProgress = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                Inventory inventory = new Inventory();
                // The map is keyed by SKU, so a SKU the store lists twice yields a single entry.
                for (String sku : StoreBilling.getOwnedSkus())
                    inventory.purchases.put(sku, new Purchase(sku, ""));
                // Cleared before the callback, so the listener can start the next query or
                // purchase from inside it without the exception.
                asyncInProgress = false;
                listener.onQueryInventoryFinished(new IabResult(StoreBilling.RESULT_OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    /**
     * Asks the store for sku. The store here opens no purchase screen, so its refusal ends the flow
     * at once with a failure result and no purchase.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener, String payload) throws IabAsyncException {
        checkNotAsync("launchPurchaseFlow");
        // Synchronous: the listener gets the store's raw response code before this method returns,
        // always with a null Purchase.
        int response = StoreBilling.buy(sku);
        listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
    }

    /** No purchase screen is ever started, so no activity result is the helper's: always false. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private void checkNotAsync(String operation) throws IabAsyncException {
        if (asyncInProgress)
            throw new IabAsyncException("Can't start " + operation + " because another async operation is in progress.");
    }
}
