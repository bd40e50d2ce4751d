package com.nd.sdp.android.im_adapter.notification;

import android.app.NotificationChannel;

/** Makes the notification channel of an id (Android 8 and later). */
public interface ChannelCreator {

    NotificationChannel create(String channelId);
}
