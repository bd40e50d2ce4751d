/*
 * Manages one progress notification per channel id. It builds the notification through
 * NotificationBuilder, posts it under an id derived from the channel id, updates its percentage,
 * and cancels it. The constructor fills in its fields only when given a context and a non-empty
 * channel id. createNotification posts the first version and records the title. The setProgress
 * methods then reuse that state to repost the same notification with new progress.
 */
package com.nd.apf.update.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

public class NotificationMgr{
    /**
     * Titles longer than twice this length (26 chars) are shortened to 13 chars from each end.
     */
    private static final int MAX_TITLE_HALF_LENGTH = 13;

    private String mChannelId;
    private String mPackageName;
    private NotificationManager mNotificationManager;
    private NotificationBuilder mBuilder;
    private String mTitle;

    public NotificationMgr(Context context, String channelId, @StringRes int channelNameResId) {
        if(context != null && context.getApplicationContext() != null & !TextUtils.isEmpty(channelId)) {
            mChannelId = channelId;
            mNotificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            mPackageName = context.getPackageName();
            mBuilder = new NotificationBuilder(context, channelId, channelNameResId);
        }
        if(Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void createNotification(String title) {
        mTitle = title;
        String txtTitle = title;
        // For a 30-char title, chars 0-12 and 17-29 are joined with "...", giving 29 chars. mTitle
        // still keeps the full title.
        if(!TextUtils.isEmpty(title) && title.length() > MAX_TITLE_HALF_LENGTH*2) {
            String str1 = title.substring(0, MAX_TITLE_HALF_LENGTH);
            String str2 = title.substring(title.length() - MAX_TITLE_HALF_LENGTH, title.length());
            txtTitle = str1 + "..." + str2;
        }
        // The content text starts as the package name; setProgress later overwrites it with the
        // percentage.
        mBuilder.setContentTitle(txtTitle)
                .setContentText(mPackageName)
                .setOngoing(false)
                .setSmallIcon(android.R.drawable.stat_sys_download);
        mNotificationManager.notify(getNotificationId(), mBuilder.build());
    }

    public void cancelNotification() {
        if(mBuilder != null) {
            mNotificationManager.cancel(getNotificationId());
        }
    }

    /**
     * Masking clears the sign bit so the id is never negative; for example, a hashCode of -1
     * becomes 2147483647. A given channel id always yields the same id, so each notify replaces
     * the earlier notification.
     */
    public int getNotificationId() {
        final int NOTIFICATION_ID_INTEGER_MASK = 0x7fff_ffff;
        return mChannelId.hashCode() & NOTIFICATION_ID_INTEGER_MASK;
    }

    @Deprecated
    public void setProgress(int progress) {
        if (null == mBuilder) {
            if (TextUtils.isEmpty(mTitle)) {
                return;
            }
            createNotification(mTitle);
        }
        mBuilder.setContentText(String.valueOf(progress) + "%").setProgress(100, progress, false);
        // 发送该通知
        mNotificationManager.notify(getNotificationId(), mBuilder.build());
    }

    /**
     * Posts the notification only while no title is recorded yet. After that, each call sets the
     * text to a value such as "42%", sets a 0-100 bar, and reposts under the same id.
     */
    public void setProgress(String title, int progress) {
        if (TextUtils.isEmpty(mTitle)) {
            createNotification(title);
        }
        mBuilder.setContentText(String.valueOf(progress) + "%").setProgress(100, progress, false);
        // 发送该通知
        mNotificationManager.notify(getNotificationId(), mBuilder.build());
    }

    public Notification getNotification() {
        return mBuilder.build();
    }
}
