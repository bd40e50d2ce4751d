package com.nd.android.coresdk.service;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.IMessageBuilderFactory;

/**
 * Making and acknowledging messages.
 */
public interface MessageService {

    /**
     * Builders of the message kinds.
     */
    IMessageBuilderFactory getMessageFactory();

    void ackMessage(IMMessage message);
}
