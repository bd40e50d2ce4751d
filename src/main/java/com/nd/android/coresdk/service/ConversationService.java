package com.nd.android.coresdk.service;

import com.nd.android.coresdk.conversation.interfaces.IIMConversation;

import java.util.List;

/**
 * The conversations of the signed-in user.
 */
public interface ConversationService {

    IIMConversation getConversation(String conversationId);

    /**
     * All conversations, latest first.
     */
    List<IIMConversation> getAllRecentConversations();

    /**
     * The conversation of a type with a user or group, made when it does not exist.
     */
    IIMConversation createConversation(String conversationId, String contactId, int entityGroupType);

    void removeConversation(String conversationId);
}
