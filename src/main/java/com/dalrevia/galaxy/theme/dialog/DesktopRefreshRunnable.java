/*
 * Runs once after a folder is created: it asks the MainActivity's desktop view to redraw and hides
 * the soft keyboard. Both casts need the listener owner's context to be a MainActivity.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.app.Activity;

import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.util.AppUtils;

class DesktopRefreshRunnable implements Runnable {
    final CreateFolderConfirmListener listener;

    DesktopRefreshRunnable(CreateFolderConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((MainActivity) listener.owner.context).desktopView.invalidate();
        AppUtils.hideSoftKeyboard((Activity) listener.owner.context);
    }
}
