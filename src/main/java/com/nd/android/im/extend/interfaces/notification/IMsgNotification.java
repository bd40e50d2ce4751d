package com.nd.android.im.extend.interfaces.notification;

import android.content.Context;

import java.util.Map;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * The system notification of a received message: its message, and what the notification shows
 * (large icon, title, content, intent, sound and vibration, notification id) as one map.
 */
public interface IMsgNotification {

    Observable<Map<String, Object>> getNotificationInfo(Context context);

    ISDPMessage getMessage();
}
