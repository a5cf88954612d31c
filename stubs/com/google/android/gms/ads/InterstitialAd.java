package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Mobile Ads SDK's interstitial: no ad server is reachable here, so it never loads. */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK throws when no ad unit id was set; this stub does not check.
     */
    public void loadAd(AdRequest request) {
        AdView.fail(listener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
