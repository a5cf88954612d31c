/*
 * Turns incoming Firebase Cloud Messaging messages into a system notification that opens
 * MainActivity, or into a stored theme count. onMessageReceived only acts on messages that carry
 * both a notification payload and non-empty data. If "count" is missing or empty and pushes are
 * enabled, it calls sendNotification; if "count" is non-empty, it saves the value through
 * AppPreferences instead. sendNotification stores the "screen" value in the default
 * SharedPreferences before building the intent, so MainActivity can read it once opened. On
 * Android O and later it hands off to showNotification, which creates a channel first. The older
 * path posts with id 0 and the newer with id 1, so each replaces only its own previous
 * notification.
 */
package com.dalrevia.galaxy.theme.fireBase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.util.AppPreferences;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    /**
     * The target screen travels through the default SharedPreferences, not through intent extras.
     * Putting a null screen removes the "screen" key.
     */
    private void sendNotification(String tittle, String desc, String screen) {
        Intent intent;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();
        intent = new Intent(this, MainActivity.class);
        editor.putString("screen", screen);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // MainActivity sees the value when the notification opens it.
        editor.apply();
        // If MainActivity is already in the task, the activities above it are finished rather than
        // another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NotificationChannel exists only from API 26, so the channel-based builder in
        // showNotification is used there and the legacy builder below is used otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showNotification(this, tittle, desc, intent);
        } else {
            // FLAG_ONE_SHOT lets this PendingIntent fire once; request code 0 is shared by every
            // notification from this path.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.push_noti_icon)
                    .setContentTitle(tittle)
                    .setContentText(desc)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(desc))
                    .setAutoCancel(true)
                    .setSound(notificationSound)
                    .setContentIntent(pendingIntent);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                // Fixed id 0 means a newer push from this path replaces the one already shown
                // instead of adding a second.
                notificationManager.notify(0, notificationBuilder.build());
            }
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getData().size();


        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Data-only messages, with no notification payload, are ignored completely, even if they
        // carry a count.
        if (remoteMessage.getNotification() != null) {
            if (remoteMessage.getData().size() > 0) {
                // isPushNotiEnabled defaults to true when it was never set. Example: data
                // {"count":"12"} saves "12" and shows nothing, even with pushes disabled. Data
                // {"screen":"home"} with pushes enabled shows a notification. The same data with
                // pushes disabled does nothing.
                if (settings.getBoolean("isPushNotiEnabled", true)
                        && (remoteMessage.getData().get("count") == null || remoteMessage.getData().get("count").isEmpty())) {
                    sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), remoteMessage.getData().get("screen"));
                } else if (remoteMessage.getData().get("count") != null && !remoteMessage.getData().get("count").isEmpty()) {
                    AppPreferences.setThemeCount(this, remoteMessage.getData().get("count"));
                }
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        // Only the superclass runs here, so the new registration token is neither stored nor sent
        // anywhere by this class.
        super.onNewToken(s);
    }

    public void showNotification(Context context, String title, String message, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id is derived from the app name; an app named "Galaxy" gets
        // "Galaxy_channel_01". Creating the channel again on later calls keeps the existing
        // channel's importance.
        String channelId = getString(R.string.app_name) + "_channel_01";
        String channelName = getString(R.string.app_name);
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Configure the notification channel.
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(message);
            // The back stack holds only the single intent added here, so pressing back from the
            // opened activity leaves the app.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(intent);
            // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent is
            // reused and its extras are refreshed.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(resultPendingIntent);
            Notification mNotification = builder.build();
            // Auto-cancel is set on the built notification's flags, so tapping it removes it from
            // the shade.
            mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Id 1 keeps this path's notification separate from the legacy path's id 0.
            notificationManager.notify(1, mNotification);
        }
    }
}
