package com.nd.module_im.im.messageDisplay;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Reported when no text could be made for a message (its supplier gave none).
 */
public class ContentSupplierException extends Exception {

    public ContentSupplierException(String message) {
        super(message);
    }

    public ContentSupplierException(String message, ISDPMessage sdpMessage) {
        super(message + (sdpMessage == null ? "null" : " type:" + sdpMessage.getContentType()
                + " convId:" + sdpMessage.getConversationId() + " msgId:" + sdpMessage.getMsgId()));
    }
}
