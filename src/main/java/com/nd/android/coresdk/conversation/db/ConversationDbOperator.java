package com.nd.android.coresdk.conversation.db;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores conversations in the user's IM database (table "conversation").
 */
public final class ConversationDbOperator {

    private ConversationDbOperator() {
    }

    public static boolean saveOrUpdateConversation(IMConversationImpl conversation) {
        return conversation != null && saveOrUpdate(conversation.getBean());
    }

    public static boolean saveOrUpdate(ConversationBean bean) {
        if (bean == null) {
            return false;
        }
        try {
            IMDbUtils.createDefaultIM().saveOrUpdate(bean);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The conversation with this server id or local id, null when there is none.
     */
    public static ConversationBean getConversation(String conversationId) {
        if (conversationId == null || conversationId.isEmpty()) {
            return null;
        }
        try {
            return IMDbUtils.createDefaultIM().findFirst(Selector.from(ConversationBean.class)
                    .where(ConversationBean.COLUMN_CONVERSATION_ID, "=", conversationId)
                    .or(ConversationBean.COLUMN_LOCAL_CONVERSATION_ID, "=", conversationId));
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The conversation of a type with a contact, null when there is none.
     */
    public static ConversationBean getConversationByContact(String contactId, int entityGroupType) {
        try {
            return IMDbUtils.createDefaultIM().findById(ConversationBean.class,
                    ConversationBean.makeLocalId(entityGroupType, contactId));
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * All conversations, latest first.
     */
    public static List<ConversationBean> getAllConversations() {
        try {
            List<ConversationBean> list = IMDbUtils.createDefaultIM().findAll(Selector.from(ConversationBean.class)
                    .orderBy(ConversationBean.COLUMN_TIME, true));
            return list == null ? new ArrayList<ConversationBean>() : list;
        } catch (DbException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static boolean deleteConversation(ConversationBean bean) {
        if (bean == null) {
            return false;
        }
        try {
            IMDbUtils.createDefaultIM().delete(ConversationBean.class, WhereBuilder.b(
                    ConversationBean.COLUMN_LOCAL_CONVERSATION_ID, "=", bean.getLocalConversationId()));
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The server ids of all conversations that have one.
     */
    public static List<String> getAllConversationId() {
        return idsOf(getAllConversations(), false);
    }

    /**
     * The server ids of the conversations with unread messages.
     */
    public static List<String> getAllConversationWithUnreadMessage() {
        return idsOf(getAllConversations(), true);
    }

    private static List<String> idsOf(List<ConversationBean> beans, boolean unreadOnly) {
        List<String> ids = new ArrayList<>();
        for (ConversationBean bean : beans) {
            String id = bean.getConversationId();
            if (id != null && !id.isEmpty() && (!unreadOnly || bean.getUnreadCount() > 0)) {
                ids.add(id);
            }
        }
        return ids;
    }
}
