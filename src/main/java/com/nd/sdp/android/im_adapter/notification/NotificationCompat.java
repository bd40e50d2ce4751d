package com.nd.sdp.android.im_adapter.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Posts notifications on the app's default channel (created on first use where the system has
 * channels), so notifications built without a channel still show.
 */
public final class NotificationCompat {

    /** The id of the default channel. */
    public static final String DEFAULT_CHANNEL_ID = "default";

    private NotificationCompat() {
    }

    public static void notifyDefault(Context context, int id, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || notification == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel(DEFAULT_CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL_ID,
                        context.getApplicationInfo().loadLabel(context.getPackageManager()),
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            if (notification.getChannelId() == null) {
                notification = Notification.Builder.recoverBuilder(context, notification)
                        .setChannelId(DEFAULT_CHANNEL_ID).build();
            }
        }
        manager.notify(id, notification);
    }
}
