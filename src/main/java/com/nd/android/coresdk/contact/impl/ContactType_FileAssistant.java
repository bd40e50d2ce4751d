package com.nd.android.coresdk.contact.impl;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.contact.ContactTypeManager;
import com.nd.android.coresdk.contact.interfaces.IContactType;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl_P2P;
import com.nd.android.coresdk.message.IMSDKMessageUtils;

/**
 * The file assistant, the user's own transfer conversation (uri ContactTypeManager.FILE_ASSISTANT_URI).
 */
public class ContactType_FileAssistant implements IContactType {

    public static final int TYPE_VALUE = 7;

    public ContactType_FileAssistant() {
    }

    @Override
    public int getType() {
        return TYPE_VALUE;
    }

    @Override
    public String getDesc() {
        return "FILE_ASSISTANT";
    }

    @Override
    public int getPriority() {
        return 100;
    }

    @Override
    public boolean isValid(String uri) {
        return ContactTypeManager.FILE_ASSISTANT_URI.equals(uri);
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
