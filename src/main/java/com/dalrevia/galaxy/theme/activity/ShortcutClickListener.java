/*
 * Opens one of five quick-launch apps from a popup, then dismisses the popup. The shortcut name
 * maps to a code, and the code picks the opener on the main activity.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;
import android.widget.PopupWindow;

class ShortcutClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    final String name;

    final PopupWindow popupWindow;

    ShortcutClickListener(MainActivity mainActivity, String name, PopupWindow popupWindow)
    {
        super();
        this.mainActivity = mainActivity;
        this.name = name;
        this.popupWindow = popupWindow;
    }


    @Override
    public void onClick(View view) {
        // Mapping: "message" 0, "call" 1, "chrome" 2, "camera" 3, "store" 4. Any other name keeps
        // -1, so no app opens but the popup is still dismissed.
        int c = -1;
        // A null name throws NullPointerException here, because switching on a String calls its
        // hashCode.
        switch (this.name) {
            case "call":
                c = 1;
                break;
            case "chrome":
                c = 2;
                break;
            case "store":
                c = 4;
                break;
            case "camera":
                c = 3;
                break;
            case "message":
                c = 0;
                break;
        }
        switch (c) {
            case 0:
                this.mainActivity.openMessageApp();
                break;
            case 1:
                this.mainActivity.openCallApp();
                break;
            case 2:
                this.mainActivity.openChromeApp();
                break;
            case 3:
                this.mainActivity.openCameraApp();
                break;
            case 4:
                this.mainActivity.openStoreApp();
                break;
        }
         this.popupWindow.dismiss();
    }
}
