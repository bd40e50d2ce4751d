package com.nd.android.im.extend.interfaces.notification;

import com.nd.android.im.extend.interfaces.IPriority;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Makes the notification of the messages it takes ({@link #isValid}); of several factories the
 * one of the smaller priority is asked first.
 */
public interface IMsgNotificationFactory extends IPriority {

    IMsgNotification get(ISDPMessage message);

    boolean isValid(ISDPMessage message);
}
