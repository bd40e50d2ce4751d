package com.nd.android.coresdk.contact.impl;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.contact.interfaces.IContactType;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl_P2P;
import com.nd.android.coresdk.message.IMSDKMessageUtils;

/**
 * The agent that sends group notifications (uri 281474976720001).
 */
public class ContactType_GroupAgent implements IContactType {

    public static final int TYPE_VALUE = 5;

    public ContactType_GroupAgent() {
    }

    @Override
    public int getType() {
        return TYPE_VALUE;
    }

    @Override
    public String getDesc() {
        return "GROUP_AGENT";
    }

    @Override
    public int getPriority() {
        return 100;
    }

    @Override
    public boolean isValid(String uri) {
        return "281474976720001".equals(uri);
    }

    /**
     * A P2P conversation.
     */
    @Override
    public IMConversationImpl createConversation(ConversationBean conversationBean) {
        return new IMConversationImpl_P2P(conversationBean);
    }

    /**
     * Higher priority first.
     */
    @Override
    public int compareTo(@NonNull IContactType another) {
        return Integer.compare(another.getPriority(), getPriority());
    }
}
