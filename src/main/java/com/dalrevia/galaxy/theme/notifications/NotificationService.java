/*
 * Relays every notification posted on the device to the app's own components. onNotificationPosted
 * wraps the StatusBarNotification in a SendNotificationTask and queues it on the handler for one
 * second. The task then calls sendNotification, which builds an Intent with action "Msg" carrying
 * ticker, title, text, post time, an id, an icon bitmap and the content PendingIntent, and sends
 * it through LocalBroadcastManager. Removals are only logged. The context field set in onCreate
 * backs the fallback icon and the broadcast, so it must be set before any queued task runs.
 */
package com.dalrevia.galaxy.theme.notifications;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.util.AppUtils;

import java.io.ByteArrayOutputStream;

public class NotificationService extends NotificationListenerService {

    Context context;
    /**
     * Built at field initialisation with no Looper argument, so it binds to the thread creating
     * the service and queued tasks run there.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Each posting gets its own task, so a notification updated twice within a second is
        // broadcast twice.
        handler.postDelayed(new SendNotificationTask(this, sbn), 1000);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Log.i("Msg", "Notification Removed");
    }


    void sendNotification(StatusBarNotification sbn) {
        String ticker = null;
        if (sbn.getNotification() != null) {

            String pack = sbn.getPackageName();
            if (sbn.getNotification().tickerText != null) {
                ticker = sbn.getNotification().tickerText.toString();
            }

            Bitmap largeIcon = null;
            if (sbn.getNotification().largeIcon != null) {
                largeIcon = sbn.getNotification().largeIcon;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                largeIcon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();

            }

            String title = null, text = null;
            // Notification.extras exists only from API 19, so on older releases title and text
            // stay null and the Intent carries null for both keys.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (sbn.getNotification().extras != null) {
                    Bundle extras = sbn.getNotification().extras;

                    if (extras.getCharSequence(Notification.EXTRA_TITLE) != null) {
                        title = extras.getCharSequence(Notification.EXTRA_TITLE).toString();
                    }
                    if (extras.getCharSequence(Notification.EXTRA_TEXT) != null) {
                        text = extras.getCharSequence(Notification.EXTRA_TEXT).toString();

                    }
                }
            }

            String notificationId;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                // The pipe is escaped because split takes a regex and a bare "|" would split
                // between every character. The key is user|package|id|tag|uid, so index 2 is the
                // id: "0|com.x|7|null|10123" gives "7".
                notificationId = String.valueOf(sbn.getKey().split("\\|")[2]);
            } else {
                // Before API 20 there is no key, so the id from getId is used directly.
                notificationId = String.valueOf(sbn.getId());
            }

            Drawable drawable;
            Bitmap bitmapIcon = null;
            // Any Exception or OutOfMemoryError while loading or converting the icon is printed
            // and leaves bitmapIcon null, which selects the fallback below.
            try {
                // A context for the posting package is needed because the icon field is a resource
                // id in that package; this local shadows the field inside the try.
                Context context = createPackageContext(pack, 0);
                drawable = context.getResources().getDrawable(sbn.getNotification().icon);
                if (drawable != null) {
                    bitmapIcon = AppUtils.drawableToBmp(null, drawable, 20);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }

            Log.i("Package", pack);
            Intent msgrcv = new Intent("Msg");
            msgrcv.putExtra("id", notificationId);
            msgrcv.putExtra("package", pack);
            msgrcv.putExtra("ticker", ticker);
            msgrcv.putExtra("title", title);
            msgrcv.putExtra("postTime", sbn.getPostTime());
            msgrcv.putExtra("text", text);
            if (bitmapIcon == null) {
                // The fallback uses this app's own drawable through the application context saved
                // in onCreate.
                msgrcv.putExtra("icon", AppUtils.drawableToBmp(null, ContextCompat.getDrawable(context, R.drawable.android_icon), 20));
            } else {
                msgrcv.putExtra("icon", bitmapIcon);

            }
            msgrcv.putExtra("pendingIntent", sbn.getNotification().contentIntent);
            // A local broadcast reaches only receivers registered in this process for action
            // "Msg".
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgrcv);

        }
    }
}
