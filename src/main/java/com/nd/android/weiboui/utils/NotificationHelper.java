/*
 * Builds the module's "sending" notification and, on devices that CommonUtils.needAdapt flags,
 * rebuilds a notification on the "com.nd.social.weibo" channel. A single static ChannelCreator,
 * made lazily by ensureChannelCreator, supplies that channel when the system does not have it yet.
 * Callers can pass the output of buildNotification straight to adaptNotification; without
 * adaptation the same object comes back.
 */
package com.nd.android.weiboui.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.support.v4.app.NotificationCompat;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.im_adapter.notification.ChannelCreator;
import com.nd.sdp.android.im_adapter.util.CommonUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 通知跟适配8.0的辅助类
 *
 */
public class NotificationHelper {

    /**
     * Shared by all calls and created once; it keeps the Context from the first
     * ensureChannelCreator call.
     */
    private static ChannelCreator channelCreator =  null;

    static {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 构建通知
     */
    public static Notification buildNotification(Context ctx) {
        String title = ctx.getResources().getString(R.string.weibo_module_name);
        String tip = ctx.getResources().getString(R.string.weibo_sending_weibo);

        // Built without a channel id; adaptNotification supplies the channel when needed.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
        builder.setSmallIcon(R.drawable.weibo_social_system_icon_group)
            .setContentText(tip)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setContentTitle(title);
        return builder.build();
    }

    public static void ensureChannelCreator(final Context ctx) {
        if (channelCreator == null) {
            // The anonymous creator captures ctx, so the channel name is read from that first
            // context each time a channel is made.
            channelCreator = new ChannelCreator() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @SuppressLint("NewApi")
                @Override
                public NotificationChannel create(String channelId) {
                    String title = ctx.getResources().getString(R.string.weibo_module_name);
                    // Default importance, with lights, sound and vibration off and the app badge
                    // on.
                    NotificationChannel channel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_DEFAULT);
                    // 配置channel
                    channel.enableLights(false);
                    // 去掉声音行为
                    channel.setSound(null, null);
                    channel.enableVibration(false);
                    channel.setVibrationPattern(new long[]{0L});
                    channel.setShowBadge(true);
                    return  channel;
                }
            };
        }
    }

    /**
     * 需要适配时按通知渠道重建通知
     */
    @SuppressLint("NewApi")
    public static Notification adaptNotification(Context ctx, Notification notification) {
        if (channelCreator == null) {
            ensureChannelCreator(ctx);
        }
        Notification adpNf = notification;
        NotificationManager notificationManager = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // When no adaptation is needed, the passed notification is returned untouched.
        if (CommonUtils.needAdapt(ctx)) {
            String channelId = "com.nd.social.weibo";
            NotificationChannel sysChannel = notificationManager.getNotificationChannel(channelId);
            // The channel is created only if the system has none with this id, so later calls
            // reuse the existing one.
            if (sysChannel == null) {
             NotificationChannel channel = channelCreator.create(channelId);
             if (channel != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }

            // The two-argument builder needs API 26, hence the lint suppression. The result copies
            // from the original its extras (which hold title and text), intents, actions, time,
            // colour, icons and badge number.
            Notification.Builder b = new Notification.Builder(ctx, channelId);
            b.setExtras(notification.extras);
            // 记录 intent
            PendingIntent contentIntent = notification.contentIntent;
            if (contentIntent != null) {
                b.setContentIntent(contentIntent);
            }
            PendingIntent deleteIntent = notification.deleteIntent;
            if (deleteIntent != null) {
                b.setDeleteIntent(deleteIntent);
            }
            Notification.Action[] actions = notification.actions;
            if (actions != null) {
                b.setActions(actions);
            }
            // 记录时间
            long when = notification.when;
            // A when of 0 or less is treated as unset; colour 0 and number 0 are handled the same
            // way below.
            if (when > 0) {
                b.setWhen(when);
            }
            // 记录颜色
            int color = notification.color;
            if (color != 0) {
                b.setColor(color);
            }
            if (notification.getSmallIcon() != null) {
                b.setSmallIcon(notification.getSmallIcon());
            }
            if (notification.largeIcon != null) {
                // The old largeIcon field is a Bitmap, while this builder takes an Icon.
                Icon icon = Icon.createWithBitmap(notification.largeIcon);
                b.setLargeIcon(icon);
            }

            // 记录角标
            int number = notification.number;
            if (number > 0) {
                b.setNumber(number);
            }

            adpNf = b.build();
        }

        return adpNf;
    }
}
