package com.nd.module_im.search_v2.forward;

import com.nd.module_im.search_v2.interfaces.ConversationFilter;

import java.io.Serializable;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * The recent conversations a message can be forwarded to: the user's groups and the people he
 * chats with (not agents, public accounts or the file assistant). It travels to the choose-contact
 * page by intent.
 */
public class ForwardContactFilter implements ConversationFilter, Serializable {

    @Override
    public boolean isFilter(IConversation conversation) {
        if (conversation == null) {
            return false;
        }
        int type = conversation.getEntityGroupTypeValue();
        if (type == EntityGroupType.GROUP.getValue()) {
            return true;
        }
        return type == EntityGroupType.P2P.getValue()
                && MessageEntity.getType(conversation.getChatterURI()) == MessageEntity.PERSON;
    }
}
