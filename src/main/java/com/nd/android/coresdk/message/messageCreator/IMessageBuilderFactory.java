package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;

/**
 * Makes message builders for bodies made elsewhere.
 */
public interface IMessageBuilderFactory {

    /**
     * A builder of a message with this body.
     */
    IMessageBuilder customMessage(IMessageBody body);
}
