/*
 * Listens to an ad load on the main screen; when loading fails, it removes every child view from
 * the given ad container, so nothing of the failed ad stays in the layout.
 */
package com.dalrevia.galaxy.theme.activity;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class AdContainerAdListener extends AdListener {
    final MainActivity mainActivity;
    final LinearLayout adContainer;


    AdContainerAdListener( MainActivity mainActivity, LinearLayout adContainer ) {
        this.mainActivity = mainActivity;
        this.adContainer = adContainer;
    }


    @Override
    public void onAdFailedToLoad( int error ) {
        super.onAdFailedToLoad( error );
        this.adContainer.removeAllViews();
    }
}
