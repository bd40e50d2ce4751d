package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;

/**
 * The builder factory handed out by the message service.
 */
public class MessageBuilderFactory implements IMessageBuilderFactory {

    @Override
    public IMessageBuilder customMessage(IMessageBody body) {
        return new CustomMessageBuilder(body);
    }
}
