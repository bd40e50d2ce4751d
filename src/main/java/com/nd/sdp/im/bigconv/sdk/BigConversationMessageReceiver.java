package com.nd.sdp.im.bigconv.sdk;

import android.support.annotation.Keep;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.entityGroup.EntityGroupTypeConst;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageReceiver.AbstractMessageReceiver;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

/**
 * Receives the messages of big conversations into the conversation named by the message (its
 * contact id is the group id, as for a group conversation; none while the group is unknown here).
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
            Group group = MyGroupsProxy.getInstance().getGroupByConversationId(msg.getConversationId());
            conversation = group == null ? null : manager.createConversation(msg.getConversationId(),
                    String.valueOf(group.getGid()), EntityGroupTypeConst.BIG_CONV);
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
