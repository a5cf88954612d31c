package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for the Mobile Ads SDK's banner view. The served SDK 8.4.0 starts a request under Robolectric but
 * never ends it; here no ad server is reachable, so every load fails with a network error on the main thread.
 */
public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK throws IllegalStateException when the ad size or ad unit id was not set before
     * loadAd; this stub checks neither.
     */
    public void loadAd(AdRequest request) {
        fail(listener);
    }

    static void fail(final AdListener listener) {
        if (listener != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
