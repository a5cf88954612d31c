/*
 * Builds a desktop item for the app picked in a popup, hands it to the main activity's
 * addShortcut, then dismisses the popup. When the activity holds a theme package name, the item
 * carries that package. If the app's package also has a theme icon index, the item takes the
 * matching icon name from themeInfo. Without a package name, the shorter constructor is used and
 * no theme fields are set.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.dalrevia.galaxy.theme.model.AppItem;
import launcher.model.DesktopItem;

class AddShortcutClickListener implements View.OnClickListener {
    final AppItem appDetail;
    final PopupWindow popupWindow;
    final MainActivity mainActivity;

    AddShortcutClickListener(MainActivity mainActivity, AppItem appItem, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        appDetail = appItem;
        this.popupWindow = popupWindow;
    }

    public void onClick(View view) {
        // A null pkgeName takes the six-argument constructor at the bottom, which passes no theme
        // package or icon name.
        if (mainActivity.pkgeName != null) {
            int i = mainActivity.getThemeIconIndex(appDetail.pkg);
            // A found index takes its icon name from themeInfo; -1 (none) passes true and a null
            // icon name instead.
            if (i >= 0) {
                DesktopItem desktopItem = new DesktopItem(appDetail.label, "AppIcon", appDetail.pkg, appDetail.info.name, appDetail.isHidden, 0, true, false, mainActivity.pkgeName, mainActivity.themeInfo.get(i).iconName);
                mainActivity.addShortcut(desktopItem);
            } else {
                DesktopItem desktopItem = new DesktopItem(appDetail.label, "AppIcon", appDetail.pkg, appDetail.info.name, appDetail.isHidden, 0, true, true, mainActivity.pkgeName, null);
                mainActivity.addShortcut(desktopItem);
            }
        } else {
            DesktopItem desktopItem = new DesktopItem(appDetail.label, "AppIcon", appDetail.pkg, appDetail.info.name, appDetail.isHidden, 0);
            mainActivity.addShortcut(desktopItem);
        }
        // Reached on every branch, after addShortcut has run.
        popupWindow.dismiss();
    }
}
