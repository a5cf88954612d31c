/*
 * When an ad fails to load, empties the layout passed in, so a failed ad leaves no views behind
 * there. Every other ad event keeps the base AdListener behavior.
 */
package com.dalrevia.galaxy.theme.activity;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    final FileExplorerFragment fragment;
    final LinearLayout adContainer;

    AdLoadListener(FileExplorerFragment fileExplorerFragment, LinearLayout linearLayout) {
        this.fragment = fileExplorerFragment;
        this.adContainer = linearLayout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        this.adContainer.removeAllViews();
    }
}
