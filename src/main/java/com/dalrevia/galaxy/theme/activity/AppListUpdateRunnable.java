/*
 * Applies a finished app load on the UI thread, where LoadAppsRunnable posts it. It swaps the
 * sorted list into appList, refreshes the start-menu grid when one exists and clears
 * isThreadWorking. After an install, if promotionAppPkg names an app in apps, the first ad item
 * stored for that package is rewritten as a real app item and ads are switched off in preferences.
 */
package com.dalrevia.galaxy.theme.activity;

import launcher.db.AdDbItem;
import launcher.data.AppDatabase;
import launcher.model.DesktopItem;

import java.util.ArrayList;
import java.util.List;

class AppListUpdateRunnable implements Runnable {
    final ArrayList sortedAppList;
    final LoadAppsRunnable loadApps;

    AppListUpdateRunnable(LoadAppsRunnable loadAppsRunnable, ArrayList sortedAppList) {
        this.loadApps = loadAppsRunnable;
        this.sortedAppList = sortedAppList;
    }

    @Override
    public void run() {
        // Clearing and refilling, rather than assigning a new list, keeps the same appList object,
        // so anything holding that reference sees the new items.
        this.loadApps.mainActivity.appList.clear();
        this.loadApps.mainActivity.appList.addAll(this.sortedAppList);
        DesktopItem appItem = null;
        if (this.loadApps.mainActivity.startMenuGridAdapter != null) {
            this.loadApps.mainActivity.startMenuGridAdapter.notifyDataSetChanged();
        }
        this.loadApps.mainActivity.isThreadWorking = false;
        // A freshly installed promoted app replaces its ad item on the desktop
        if (this.loadApps.isAppInstall != null && this.loadApps.isAppInstall.booleanValue() && this.loadApps.mainActivity.promotionAppPkg != null) {
            int i = 0;
            while (i < this.loadApps.mainActivity.apps.size()) {
                if (this.loadApps.mainActivity.apps.get(i) != null && this.loadApps.mainActivity.promotionAppPkg.equals(this.loadApps.mainActivity.apps.get(i).pkg)) {
                    // Takes the first app whose package equals promotionAppPkg, skipping null
                    // entries, and builds an "AppIcon" desktop entry from its label, package,
                    // activity name and hidden flag.
                    appItem = new DesktopItem(this.loadApps.mainActivity.apps.get(i).label, "AppIcon", this.loadApps.mainActivity.apps.get(i).pkg, this.loadApps.mainActivity.apps.get(i).info.name, this.loadApps.mainActivity.apps.get(i).isHidden);
                    break;
                }
                i++;
            }
            if (appItem != null) {
                List<AdDbItem> adItemByPkg = AdDbItem.getAdItemByPkg(appItem.pkg);
                // Only the first ad item for the package is updated. If there is none, the desktop
                // is not refreshed, but the preferences below are still written.
                if (adItemByPkg.size() > 0) {
                    AppDatabase.updateDBItem(adItemByPkg.get(0), appItem);
                    this.loadApps.mainActivity.desktopView.refreshAppGrid();
                }
                if (this.loadApps.mainActivity.appIconObj != null) {
                    this.loadApps.mainActivity.startAlarm();
                }
                this.loadApps.mainActivity.editor.putBoolean("isAdEnabled", false);
                this.loadApps.mainActivity.editor.apply();
                this.loadApps.mainActivity.editor.putString("promotionAppPkg", appItem.pkg);
                this.loadApps.mainActivity.editor.apply();
            }
        }
    }
}
