package com.nd.android.coresdk.contact.impl;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.contact.interfaces.IContactType;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl_P2P;
import com.nd.android.coresdk.message.IMSDKMessageUtils;

/**
 * A person: a user id shorter than 13 digits.
 */
public class ContactType_Person implements IContactType {

    public static final int TYPE_VALUE = 1;

    public ContactType_Person() {
    }

    @Override
    public int getType() {
        return TYPE_VALUE;
    }

    @Override
    public String getDesc() {
        return "PERSON";
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean isValid(String uri) {
        return IMSDKMessageUtils.isPersonalUser(uri);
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
