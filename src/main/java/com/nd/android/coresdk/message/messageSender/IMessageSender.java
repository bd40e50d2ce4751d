package com.nd.android.coresdk.message.messageSender;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * One way of sending a message (to the IM server, after an upload, only locally ...).
 */
public interface IMessageSender {

    void sendMessage(@NonNull IMMessage message, @NonNull IMConversationImpl conversation);
}
