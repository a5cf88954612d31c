/*
 * Handles the uninstall entry of the app popup. It stores, in appToBeDeletedPkg, the package of an
 * appList entry whose label matches the chosen app. It then asks the activity to uninstall the
 * chosen package, clears search focus and dismisses the popup.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.dalrevia.galaxy.theme.model.AppItem;

class UninstallAppClickListener implements View.OnClickListener {
    final AppItem appDetail;
    final PopupWindow popupWindow;
    final MainActivity mainActivity;

    UninstallAppClickListener(MainActivity mainActivity, AppItem appItem, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        appDetail = appItem;
        this.popupWindow = popupWindow;
    }

    public void onClick(View view) {
        // The loop does not stop at a match, so with duplicate labels the last match wins. Null
        // entries and null labels are skipped. With no match, appToBeDeletedPkg keeps its earlier
        // value.
        for (int i = 0; i < mainActivity.appList.size(); i++) {
            if (mainActivity.appList.get(i) == null || mainActivity.appList.get(i).label == null || !mainActivity.appList.get(i).label.equals(appDetail.label))
                continue;
            mainActivity.appToBeDeletedPkg = mainActivity.appList.get(i).pkg;
        }
        // Uninstall uses appDetail.pkg directly, not the package recorded by the loop.
        mainActivity.uninstallApp(appDetail.pkg);
        mainActivity.searchBar.clearFocus();
        popupWindow.dismiss();
    }
}
