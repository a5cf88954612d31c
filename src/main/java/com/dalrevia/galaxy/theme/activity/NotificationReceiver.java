/*
 * Turns a broadcast that carries notification extras into a NotificationInfo and hands it to
 * MainActivity. On API 20 and above it compares the item with mainActivity.tempNoti to decide
 * whether it is a new notification, clears the desktop items and rebuilds the icons. The
 * notification and start menu icon is refreshed on every broadcast.
 */
package com.dalrevia.galaxy.theme.activity;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import com.dalrevia.galaxy.theme.model.NotificationInfo;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 *
 *  Receives posted notifications and shows them on the desktop.
 *
 *
 */
class NotificationReceiver extends BroadcastReceiver {
    final MainActivity mainActivity ;
    NotificationReceiver(MainActivity mainActivity){
        this.mainActivity = mainActivity ;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Calendar cal = Calendar.getInstance();
        String id = intent.getStringExtra("id");
        String pkg = intent.getStringExtra("package");
        String title = intent.getStringExtra("title");
        String text = intent.getStringExtra("text");
        // A missing postTime falls back to the current time.
        long postTime = intent.getLongExtra("postTime", cal.getTime().getTime());
        Bitmap bitmap = intent.getParcelableExtra("icon");
        PendingIntent mPendingIntent = intent.getParcelableExtra("pendingIntent");

        NotificationInfo item = new NotificationInfo(id, bitmap, title, text, 1, pkg, postTime, mPendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            boolean isDiffNotification = false;
            // A missing previous notification or a different id counts as new; the same id counts
            // as new only if it was posted at least one second later.
            if (mainActivity.tempNoti == null || !mainActivity.tempNoti.id.equals(item.id)) {
                isDiffNotification = true;
            } else {
                // Example: posts 1500 ms apart give 1 second and count as new, while posts 900 ms
                // apart give 0 and do not.
                long sec = TimeUnit.MILLISECONDS.toSeconds(item.postTime - mainActivity.tempNoti.postTime);
                if (sec >= 1) {
                    isDiffNotification = true;
                }

            }


            // The list is emptied first so that updateDesktopAppIcons rebuilds it from scratch.
            mainActivity.desktopItems.clear();
            mainActivity.updateDesktopAppIcons(isDiffNotification, item);

        }


        mainActivity.changeNotiAndStartMenuIcon();
    }

}
