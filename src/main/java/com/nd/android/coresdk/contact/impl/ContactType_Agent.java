package com.nd.android.coresdk.contact.impl;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.contact.interfaces.IContactType;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl_P2P;
import com.nd.android.coresdk.message.IMSDKMessageUtils;

/**
 * An agent (service or robot account): a user id in the agent id range. Subclasses narrow it (public accounts).
 */
public class ContactType_Agent implements IContactType {

    public static final int TYPE_VALUE = 2;

    public ContactType_Agent() {
    }

    @Override
    public int getType() {
        return TYPE_VALUE;
    }

    @Override
    public String getDesc() {
        return "AGENT";
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public boolean isValid(String uri) {
        return IMSDKMessageUtils.isAgentUser(uri);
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
