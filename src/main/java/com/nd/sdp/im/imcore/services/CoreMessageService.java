package com.nd.sdp.im.imcore.services;

import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * Message operations of the IM core; each is queued to the transport service.
 */
public interface CoreMessageService {

    void sendMessage(ISendMessage message);

    /**
     * Confirms a message was received, so the server drops it from the inbox.
     */
    void ackMessage(ISendMessage message);

    void markMessageRead(ISendMessage message);

    void updateMessageFlag(ISendMessage message, int flag);

    void recallMessage(ISendMessage message);

    void burnMessage(ISendMessage message);
}
