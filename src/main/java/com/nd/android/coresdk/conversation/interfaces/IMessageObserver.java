package com.nd.android.coresdk.conversation.interfaces;

import com.nd.android.coresdk.message.interfaces.IMessage;

/**
 * Told about the messages of a conversation.
 */
public interface IMessageObserver {

    void onMessageSend(IMessage message);

    void onMessageReceived(IMessage message);

    /**
     * @param source conversation id when all messages of the conversation were deleted
     */
    void onMessageDeleted(IMessage message, String source);

    void onMessageRecalled(IMessage message);

    void onMessageFlagChanged(IMessage message, int oldFlag, int newFlag, String source);
}
