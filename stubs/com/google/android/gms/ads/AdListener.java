package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads SDK's ad listener (no ad server is reachable here). */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
