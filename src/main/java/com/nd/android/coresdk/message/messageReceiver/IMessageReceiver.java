package com.nd.android.coresdk.message.messageReceiver;

import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * Takes received messages of one conversation type.
 */
public interface IMessageReceiver {

    /**
     * The conversation type this receiver handles.
     */
    int getConversationType();

    /**
     * Whether the message is to be received (shown and stored).
     */
    boolean isValid(IMMessage msg);

    void onReceiveMessage(IMMessage msg);
}
