/*
 * Makes the chosen app the taskbar's message shortcut. The stored "message" entry is deleted
 * first, then one with the app's package, activity class name and label is saved, the taskbar is
 * rebuilt and the popup closes.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.dalrevia.galaxy.theme.model.AppItem;

class SaveMessageAppClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;
    final AppItem appDetail;
    final PopupWindow popupWindow;

    SaveMessageAppClickListener(MainActivity mainActivity, AppItem appItem, PopupWindow popupWindow) {
        activity = mainActivity;
        appDetail = appItem;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        activity.taskBarDao.deleteItem("message");
        activity.taskBarDao.save("message", appDetail.pkg, appDetail.info.name, appDetail.label);
        activity.replaceTaskBarApp();
        popupWindow.dismiss();
    }
}
