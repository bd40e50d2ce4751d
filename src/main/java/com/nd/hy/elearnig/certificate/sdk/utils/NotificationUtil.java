package com.nd.hy.elearnig.certificate.sdk.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** The download notifications of certificates: their channel and builder. */
public class NotificationUtil {

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static Notification.Builder getNotificationBuilder(Context context, String channelId, String channelName,
                                                              String title) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getNotificationManager(context).createNotificationChannel(
                    new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setContentTitle(title).setSmallIcon(android.R.drawable.stat_sys_download).setAutoCancel(true);
    }
}
