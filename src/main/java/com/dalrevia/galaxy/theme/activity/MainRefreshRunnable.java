package com.dalrevia.galaxy.theme.activity;

import com.dalrevia.galaxy.theme.launcher.items.AppDbItem;

class MainRefreshRunnable implements Runnable {
    final MainActivity mainActivity;

    MainRefreshRunnable( MainActivity mainActivity ) {
        super();
        this.mainActivity = mainActivity;
    }


    /**
     * Order matters: IDs and the icon mask are refreshed before the grid redraws with them.
     */
    @Override
    public void run() {
        this.mainActivity.getIdsArray();
        AppDbItem.setMaskForIcons();
        this.mainActivity.desktopView.refreshAppGrid();
    }
}
