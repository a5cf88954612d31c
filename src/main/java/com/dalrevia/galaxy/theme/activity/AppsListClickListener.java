/*
 * Opens the app-picker screen for one shortcut slot when tapped, then closes the popup that
 * offered the option. The activity is started for a result under the apps-list request code, so
 * the picked app comes back through the main activity's result handling.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class AppsListClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final String name;
    final boolean isTaskBar;
    final PopupWindow popupWindow;

    AppsListClickListener(MainActivity activity, String name, boolean isTaskBar,
            PopupWindow popupWindow) {
        this.mainActivity = activity;
        this.name = name;
        this.isTaskBar = isTaskBar;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The extras carry the slot name and whether the slot is on the task bar.
        mainActivity.startActivityForResult(new Intent(mainActivity, AppsListActivity.class)
                .putExtra("name", name).putExtra("isTaskBar", isTaskBar), MainActivity.APPS_LIST_REQUEST);
        // Dismissed only after the launch request is made, so the popup never stays open behind
        // the picker.
        popupWindow.dismiss();
    }
}
