/*
 * Refreshes the main desktop: it calls getIdsArray, applies the icon mask through AdDbItem, and
 * redraws the app grid last.
 */
package com.dalrevia.galaxy.theme.activity;

import launcher.db.AdDbItem;

class MainRefreshRunnable implements Runnable {
    final MainActivity mainActivity;

    MainRefreshRunnable( MainActivity mainActivity ) {
        super();
        this.mainActivity = mainActivity;
    }


    @Override
    public void run() {
        this.mainActivity.getIdsArray();
        AdDbItem.setMaskForIcons();
        this.mainActivity.desktopView.refreshAppGrid();
    }
}
