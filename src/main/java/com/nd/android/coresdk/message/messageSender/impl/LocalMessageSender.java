/*
 * Handles sending for locally handled messages without transmitting anything. sendMessage only
 * passes the message and its conversation to IMSDKMessageUtils.setStatusAndNotify with status 3.
 */
package com.nd.android.coresdk.message.messageSender.impl;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageSender.IMessageSender;
import com.nd.sdp.imapp.fix.Hack;

public class LocalMessageSender implements IMessageSender {

    public LocalMessageSender() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void sendMessage(@NonNull IMMessage message, @NonNull IMConversationImpl conv) {
        IMSDKMessageUtils.setStatusAndNotify(3, message, conv);
    }
}
