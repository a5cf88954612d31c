package com.dalrevia.galaxy.theme.activity;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 *
 *
 * this listener will work in failure of ad loading.
 *
 */
class AdFailureListener extends AdListener {
    final LinearLayout adContainer ;
    final ThemesActivity themesActivity ;
    AdFailureListener(ThemesActivity themesActivity, LinearLayout adContainer){
        this.themesActivity =themesActivity ;
        this.adContainer = adContainer ;
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        super.onAdFailedToLoad(errorCode);
        // On a failed load the banner view is removed, leaving the container empty.
        adContainer.removeAllViews();
    }
}
