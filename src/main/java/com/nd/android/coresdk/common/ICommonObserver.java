package com.nd.android.coresdk.common;

import com.nd.android.coresdk.message.interfaces.IMessage;

/**
 * Told about the IM's message and connection events.
 */
public interface ICommonObserver {

    void onMessageSend(IMessage message);

    void onMessageReceived(IMessage message);

    void onMessageDeleted(IMessage message, String result);

    void onMessageRecalled(IMessage message);

    void onMessageFlagChanged(IMessage message, int oldFlag, int newFlag, String description);

    void onIMConnectionStatusChanged(int status);

    void onForceOffLine();
}
