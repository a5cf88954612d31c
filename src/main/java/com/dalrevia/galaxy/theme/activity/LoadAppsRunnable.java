/*
 * Rebuilds the activity's app lists from every launcher activity. Each activity becomes an AppItem
 * that goes into allApps. Apps whose label is on the hidden list are left out of apps, unless
 * isShowHiddenApp is set; in that case they are kept and marked isHidden. Along the way, matching
 * activities are saved as the message, camera and phone packages in preferences. The apps list is
 * then sorted and posted to the UI thread in an AppListUpdateRunnable.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.dalrevia.galaxy.theme.model.AppItem;
import com.dalrevia.galaxy.theme.util.AppUtils;

import java.util.ArrayList;

class LoadAppsRunnable implements Runnable {

    final MainActivity mainActivity;
    final Boolean isAppInstall;

    LoadAppsRunnable(MainActivity mainActivity, Boolean isAppInstall) {
        this.mainActivity = mainActivity;
        this.isAppInstall = isAppInstall;
    }

    @Override
    public void run() {
        // hidden is set for an item on the hidden list and is reset after the item is skipped.
        boolean hidden = false;
        try {
            PackageManager pm = mainActivity.getPackageManager();
            // Reuses the existing apps list by clearing it; allApps, by contrast, is a new list on
            // each run.
            if (this.mainActivity.apps != null) {
                this.mainActivity.apps.clear();
            } else {
                this.mainActivity.apps = new ArrayList<>();
            }
            this.mainActivity.allApps = new ArrayList<>();
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            // Queries activities with action MAIN and category LAUNCHER, so a package with two
            // launcher activities yields two items.
            for (ResolveInfo resolveInfo : pm.queryIntentActivities(intent, 0)) {
                AppItem appItem = new AppItem();
                appItem.label = resolveInfo.loadLabel(pm).toString();
                appItem.pkg = resolveInfo.activityInfo.packageName;
                appItem.info = resolveInfo.activityInfo;
                appItem.isSorted = false;
                if (!this.mainActivity.isShowHiddenApp) {
                    for (int i = 0; i < this.mainActivity.hiddenApps.size(); i++) {
                        // Hidden apps are matched by label, not by package, so two apps with the
                        // same label are both hidden.
                        if (this.mainActivity.hiddenApps.get(i).name.equals(appItem.label)) {
                            hidden = true;
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < this.mainActivity.hiddenApps.size(); i++) {
                        if (this.mainActivity.hiddenApps.get(i).name.equals(appItem.label)) {
                            appItem.isHidden = true;
                            break;
                        }
                    }
                }
                if (!hidden) {
                    this.mainActivity.apps.add(appItem);
                } else {
                    hidden = false;
                }
                this.mainActivity.allApps.add(appItem);
                // The message package is written only while "msg_pkg" is empty, so the first match
                // is kept: with a.mms listed before b.messaging, a.mms is stored and later matches
                // are ignored.
                if ((resolveInfo.activityInfo.packageName.contains("mms") || resolveInfo.activityInfo.packageName.contains("messaging")) && this.mainActivity.sharedPreferences.getString("msg_pkg", "").isEmpty()) {
                    this.mainActivity.editor.putString("msg_pkg", resolveInfo.activityInfo.packageName);
                    this.mainActivity.editor.apply();
                }
                // Unlike "msg_pkg", "camera_pkg" is overwritten on every match, so the last
                // activity labelled "camera" in any letter case wins.
                if (resolveInfo.loadLabel(pm).toString().toLowerCase().equals("camera")) {
                    this.mainActivity.editor.putString("camera_pkg", resolveInfo.activityInfo.packageName);
                    this.mainActivity.editor.apply();
                }
                // Matches the label "phone" or an activity class named "Dialler", case-insensitively
                // (the activity name is fully qualified). The last match wins.
                if (resolveInfo.loadLabel(pm).toString().toLowerCase().equals("phone") || (resolveInfo.activityInfo.name.toLowerCase().endsWith(".dialler"))) {
                    this.mainActivity.editor.putString("phone_pkg", resolveInfo.activityInfo.packageName);
                    this.mainActivity.editor.putString("phone_info", resolveInfo.activityInfo.name);
                    this.mainActivity.editor.apply();
                }
            }
            // Only apps is sorted; allApps stays in query order.
            ArrayList<AppItem> sortApps = AppUtils.sortAppsAlphabetically(mainActivity.apps, false);
            mainActivity.runOnUiThread(new AppListUpdateRunnable(this, sortApps));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
