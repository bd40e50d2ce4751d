/*
 * Hides two notification builders behind one fluent API, so callers need not branch on the OS
 * version. The constructor picks one of them. On Android 8.0 (API 26) and above it registers a
 * notification channel and uses the platform Notification.Builder bound to it; otherwise it uses
 * the support library's NotificationCompat.Builder. Each setter forwards to whichever builder is
 * non-null, and build() produces the notification from that builder.
 */
package com.nd.apf.update.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.StringRes;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

class NotificationBuilder {
    private static final String TAG = NotificationBuilder.class.getSimpleName();

    /**
     * The constructor assigns exactly one of these two builders; the other stays null for the
     * object's lifetime.
     */
    private NotificationCompat.Builder mCompatBuilder = null;
    private Notification.Builder mBuilder = null;

    NotificationBuilder(Context context, String channelId, @StringRes int channelNameResId) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ a notification is posted on a channel, so the channel is registered
            // before the platform builder is tied to its id.
            createNotificationChannel(context, channelId, channelNameResId);
            mBuilder = new Notification.Builder(context, channelId);
        } else {
            mCompatBuilder = new NotificationCompat.Builder(context, channelId);
        }

        if(Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Failures here are only logged, so construction continues and the builder is still created
     * even if registering the channel failed.
     */
    private void createNotificationChannel(Context context, String channelId, @StringRes int channelNameResId) {
        try {
            if(channelId != null && context != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channel_name = context.getString(channelNameResId);
                    // Default importance, with lights, sound and vibration switched off, so
                    // notifications on this channel appear without alerting the user.
                    NotificationChannel channel = new NotificationChannel(channelId, channel_name, NotificationManager.IMPORTANCE_DEFAULT);
                    channel.enableLights(false);
                    channel.setSound(null, null);
                    channel.enableVibration(false);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(channel);
                    } else {
                        Log.w(TAG, "notificationManager is null");
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Every setter follows the same pattern: it forwards to whichever builder exists and returns
     * this, so calls can be chained.
     */
    NotificationBuilder setContentTitle(CharSequence title) {
        if(mCompatBuilder != null) {
            mCompatBuilder.setContentTitle(title);
        }
        if(mBuilder != null) {
            mBuilder.setContentTitle(title);
        }
        return this;
    }

    NotificationBuilder setContentText(CharSequence text) {
        if(mCompatBuilder != null) {
            mCompatBuilder.setContentText(text);
        }
        if(mBuilder != null) {
            mBuilder.setContentText(text);
        }
        return this;
    }

    NotificationBuilder setOngoing(boolean ongoing) {
        if(mCompatBuilder != null) {
            mCompatBuilder.setOngoing(ongoing);
        }
        if(mBuilder != null) {
            mBuilder.setOngoing(ongoing);
        }
        return this;
    }

    NotificationBuilder setSmallIcon(int icon) {
        if(mCompatBuilder != null) {
            mCompatBuilder.setSmallIcon(icon);
        }
        if(mBuilder != null) {
            mBuilder.setSmallIcon(icon);
        }
        return this;
    }

    NotificationBuilder setProgress(int max, int progress, boolean indeterminate) {
        if(mCompatBuilder != null) {
            mCompatBuilder.setProgress(max, progress, indeterminate);
        }
        if(mBuilder != null) {
            mBuilder.setProgress(max, progress, indeterminate);
        }
        return this;
    }

    /**
     * The compat builder is tried first. The platform path also requires API 16, where
     * Notification.Builder.build() first appeared, and null is returned if neither builder can
     * build.
     */
    Notification build() {
        if(mCompatBuilder != null) {
            return mCompatBuilder.build();
        }else if(mBuilder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return mBuilder.build();
        }
        return null;
    }
}
