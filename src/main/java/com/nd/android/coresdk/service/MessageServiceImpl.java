/*
 * Hands callers one message builder factory and forwards message acknowledgements to the core
 * message service.
 */
package com.nd.android.coresdk.service;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.IMessageBuilderFactory;
import com.nd.android.coresdk.message.messageCreator.MessageBuilderFactory;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MessageServiceImpl implements MessageService {

    private final MessageBuilderFactory messageBuilderFactory;

    public MessageServiceImpl() {
        // The factory is made once per service, so every getMessageFactory call returns the same
        // object.
        this.messageBuilderFactory = new MessageBuilderFactory();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IMessageBuilderFactory getMessageFactory() {
        return messageBuilderFactory;
    }

    @Override
    public void ackMessage(IMMessage message) {
        // The ack goes straight to the core service, with no local bookkeeping.
        IMCore.instance.getMessageService().ackMessage(message);
    }
}
