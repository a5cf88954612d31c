/*
 * A Runnable that the service queues on its handler; when run, it passes the held notification
 * back to sendNotification on the handler's thread.
 */
package com.dalrevia.galaxy.theme.notifications;

import android.service.notification.StatusBarNotification;

class SendNotificationTask implements Runnable {

    final NotificationService service;
    final StatusBarNotification notification;

    SendNotificationTask(NotificationService service, StatusBarNotification notification) {
        this.service = service;
        this.notification = notification;
    }

    @Override
    public void run() {
        service.sendNotification(notification);
    }
}
