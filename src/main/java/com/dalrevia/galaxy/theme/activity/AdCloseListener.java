/*
 * Reacts to a full-screen ad closing. It schedules the next ad reload and shows the remove-ads
 * dialog unless the "showRemoveAdDialog" preference is false; a missing preference counts as true.
 * It then posts SetFlagsAfterAdRunnable on grid_layout with a 600 ms delay.
 */
package com.dalrevia.galaxy.theme.activity;

import com.google.android.gms.ads.AdListener;
import com.dalrevia.galaxy.theme.dialog.RemoveAdsDialog;

class AdCloseListener extends AdListener {
    final MainActivity mainActivity;

    AdCloseListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        this.mainActivity.initReloadAdAlarm();
        if (this.mainActivity.sharedPreferences.getBoolean("showRemoveAdDialog", true)) {
            new RemoveAdsDialog(this.mainActivity, "Remove Ads", "Do you want to remove ads?", "no_ads", this.mainActivity.editor).showDialog();
        }
        this.mainActivity.grid_layout.postDelayed(new SetFlagsAfterAdRunnable(this), 600);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }
}
