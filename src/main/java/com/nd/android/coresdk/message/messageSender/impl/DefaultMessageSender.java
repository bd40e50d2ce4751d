/*
 * Marks a message with status 1, notifies the conversation, then hands the message to the IMCore
 * message service. It does no network check and no upload of its own.
 */
package com.nd.android.coresdk.message.messageSender.impl;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageSender.IMessageSender;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DefaultMessageSender implements IMessageSender {

    public DefaultMessageSender() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void sendMessage(@NonNull IMMessage message, @NonNull IMConversationImpl conversation) {
        // The status is set and announced before the handoff, so listeners see the new state even
        // if the core service acts on the message at once.
        IMSDKMessageUtils.setStatusAndNotify(1, message, conversation);
        //发给IMCORE
        IMCore.instance.getMessageService().sendMessage(message);
    }
}
