/*
 * Banner ad listener that empties the ad container when loading fails, removing the AdView from
 * BackgroundSelection's layout; the error code is passed on to the base class unchanged.
 */
package com.dalrevia.galaxy.theme.background;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {

    final BackgroundSelection selection;
    final LinearLayout adContainer;

    AdLoadListener(BackgroundSelection selection, LinearLayout adContainer) {
        this.selection = selection;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        adContainer.removeAllViews();
    }
}
