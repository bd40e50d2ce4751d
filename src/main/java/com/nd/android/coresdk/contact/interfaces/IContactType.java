package com.nd.android.coresdk.contact.interfaces;

import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;

/**
 * A kind of contact (person, agent, file assistant ...), recognised by its uri. Types sort by
 * priority, highest first, so a uri matching several types gets the most specific one.
 */
public interface IContactType extends Comparable<IContactType> {

    /**
     * The type value, positive for real types.
     */
    int getType();

    String getDesc();

    int getPriority();

    /**
     * Whether the uri is a contact of this type.
     */
    boolean isValid(String uri);

    /**
     * The conversation object for a conversation with a contact of this type; null when it cannot
     * be made yet.
     */
    IMConversationImpl createConversation(ConversationBean conversationBean);
}
