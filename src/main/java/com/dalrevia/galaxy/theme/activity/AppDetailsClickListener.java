/*
 * Opens the system app-details settings screen for the chosen app's package. If starting it
 * throws, the general manage-applications screen is tried instead, and a toast is shown if that
 * also fails.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.model.AppItem;

class AppDetailsClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;
    final AppItem appDetail;
    final PopupWindow popupWindow;

    AppDetailsClickListener(MainActivity mainActivity, AppItem appItem, PopupWindow popupWindow) {
        activity = mainActivity;
        appDetail = appItem;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The data URI has the form package:<pkg>, which selects the app whose details page is
            // opened.
            intent.setData(Uri.parse((new StringBuilder()).append("package:").append(appDetail.pkg).toString()));
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
                activity.startActivity(intent);
            } catch (Exception ex) {
                Toast.makeText(activity, activity.getString(R.string.mobile_doesnt_allow), Toast.LENGTH_LONG).show();
            }
        }
        // Reached after every path, including the toast, so the popup closes whether or not a
        // screen opened.
        popupWindow.dismiss();
    }
}
