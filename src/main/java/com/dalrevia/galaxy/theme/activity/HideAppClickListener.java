/*
 * Hides or unhides an app, choosing the action by the text the popup's label shows. Hiding needs a
 * saved "hideAppPin". With a PIN, the app leaves appList, is saved through hiddenAppDAO, and the
 * app list, desktop shortcuts and grid are refreshed. Without a PIN, the PIN setup screen opens
 * and nothing is hidden. Unhiding deletes the DAO entry and reloads the apps.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.model.AppItem;

class HideAppClickListener implements View.OnClickListener {
    final AppItem appDetail;
    final int position;
    final PopupWindow popupWindow;
    final TextView tv_hideApp;
    final MainActivity mainActivity;

    HideAppClickListener(MainActivity mainActivity, TextView tv_hideApp, int position, AppItem appItem, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.tv_hideApp = tv_hideApp;
        this.position = position;
        appDetail = appItem;
        this.popupWindow = popupWindow;
    }

    public void onClick(View view) {                                      //This method is used to hide or unhide the app
        // A label matching neither localized string does nothing except dismiss the popup.
        if (tv_hideApp.getText().toString().equals(mainActivity.getString(R.string.hide_app))) {
            boolean pinNotSet = mainActivity.sharedPreferences.getString("hideAppPin", "").isEmpty();
            if (!pinNotSet) {
                // position must index this app in appList, since the entry is removed by index.
                mainActivity.appList.remove(position);
                mainActivity.hiddenAppDAO.save(appDetail.label, appDetail.pkg);
                // hiddenApps is reread from the DAO before loadApps runs.
                mainActivity.hiddenApps = mainActivity.hiddenAppDAO.getAll();
                mainActivity.loadApps(null);
                mainActivity.hideDesktopShortcuts();
                mainActivity.desktopView.refreshAppGrid();
            }
            else {
                mainActivity.startActivity(new Intent(mainActivity, HideAppSetPin.class));
                mainActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
            }
        } else if (tv_hideApp.getText().toString().equals(mainActivity.getString(R.string.unhide_app))) {
            mainActivity.hiddenAppDAO.deleteItem(appDetail.pkg);
            mainActivity.hiddenApps = mainActivity.hiddenAppDAO.getAll();
            // Unlike hiding, unhiding leaves desktop shortcuts and the grid untouched.
            mainActivity.loadApps(null);
        }
        popupWindow.dismiss();
    }
}
