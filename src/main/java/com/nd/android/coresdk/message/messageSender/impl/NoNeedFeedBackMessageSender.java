/*
 * Passes a message straight to the IMCore message service, with no status change or notification,
 * and only when the conversation's bean has a non-empty conversation id.
 */
package com.nd.android.coresdk.message.messageSender.impl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageSender.IMessageSender;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.imapp.fix.ImAppFix;

public class NoNeedFeedBackMessageSender implements IMessageSender{
    public NoNeedFeedBackMessageSender() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void sendMessage(@NonNull IMMessage message, @NonNull IMConversationImpl conversation) {
        // A null or empty conversation id drops the message silently: nothing is packed, sent or
        // reported.
        if(!TextUtils.isEmpty(conversation.getBean().getConversationId())){
            // pack() runs before the handoff here, while DefaultMessageSender hands the message
            // over without calling it.
            message.pack();
            IMCore.instance.getMessageService().sendMessage(message);
        }
    }
}
