/*
 * When an ad on the live wallpaper screen fails to load, removes every view from its ad container;
 * the error code is only handed on to the base listener.
 */
package com.dalrevia.galaxy.theme.activity;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class LiveWallpaperAdListener extends AdListener {
    final LiveWallpaperActivity liveWallpaperActivity;
    final LinearLayout adContainer;


    LiveWallpaperAdListener( LiveWallpaperActivity liveWallpaperActivity, LinearLayout adContainer ) {
        this.liveWallpaperActivity = liveWallpaperActivity;
        this.adContainer = adContainer;
    }


    @Override
    public void onAdFailedToLoad( int error ) {
        super.onAdFailedToLoad( error );
        this.adContainer.removeAllViews();
    }
}
