package com.nd.module_im.im.viewmodel;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * Makes the chat list's row for a conversation and keeps it, by the conversation's contact id,
 * so a conversation keeps one row (and its sort value) until the row is removed (the
 * conversation deleted) or all are cleared (logout).
 */
public final class RecentConversationFactory {
    private static final RecentConversationFactory INSTANCE = new RecentConversationFactory();

    private final Map<String, IRecentConversation> mConversations = new ConcurrentHashMap<>();

    private RecentConversationFactory() {
    }

    public static RecentConversationFactory getInstance() {
        return INSTANCE;
    }

    public IRecentConversation create(IConversation conversation) throws CreateRecentConversationException {
        if (conversation == null || TextUtils.isEmpty(conversation.getChatterURI())) {
            throw new CreateRecentConversationException("no conversation or no contact: " + conversation);
        }
        String contactId = conversation.getChatterURI();
        IRecentConversation recent = mConversations.get(contactId);
        if (recent == null || !conversation.getConversationId().equals(recent.getConversationId())) {
            recent = new RecentConversation(conversation);
            mConversations.put(contactId, recent);
        }
        return recent;
    }

    /**
     * Removes the row of this contact id, or else of this conversation id.
     *
     * @return whether a row was removed
     */
    public boolean removeConv(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        if (mConversations.remove(id) != null) {
            return true;
        }
        for (Iterator<IRecentConversation> it = mConversations.values().iterator(); it.hasNext(); ) {
            if (id.equals(it.next().getConversationId())) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    public void clear() {
        mConversations.clear();
    }

    public static class CreateRecentConversationException extends Exception {
        public CreateRecentConversationException(String message) {
            super(message);
        }
    }
}
