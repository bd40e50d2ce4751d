package com.nd.sdp.im.bigconv.sdk;

import android.support.annotation.Keep;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.entityGroup.EntityGroupTypeConst;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageReceiver.AbstractMessageReceiver;

/**
 * Receives the messages of big conversations into the conversation named by the message (the
 * conversation id is also the contact id of a big conversation).
 */
@Keep
public class BigConversationMessageReceiver extends AbstractMessageReceiver {

    public BigConversationMessageReceiver() {
    }

    @Override
    protected IIMConversation getConversation(IMMessage msg) {
        if (msg == null || msg.getConversationId() == null) {
            return null;
        }
        ConversationManager manager = Instance.get(ConversationManager.class);
        IIMConversation conversation = manager.getConversation(msg.getConversationId());
        if (conversation == null) {
            conversation = manager.createConversation(msg.getConversationId(), msg.getConversationId(),
                    EntityGroupTypeConst.BIG_CONV);
        }
        return conversation;
    }

    @Override
    public boolean isValid(IMMessage msg) {
        return msg != null;
    }

    @Override
    public int getConversationType() {
        return EntityGroupTypeConst.BIG_CONV;
    }
}
