package com.nd.android.coresdk.dbAction.impl;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.conversation.db.ConversationDbOperator;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.dbAction.interfaceDeclare.IDbAction;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Database action that saves a conversation and, if asked, recounts its unread messages first.
 */
public class UpdateConversationAction implements IDbAction {
    private final IMConversationImpl conversation;
    private boolean needResetUnreadCount;

    public UpdateConversationAction(@NonNull IMConversationImpl conversation, boolean needResetUnreadCount) {
        this.conversation = conversation;
        this.needResetUnreadCount = needResetUnreadCount;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void execute() throws DbException {
        // Recounting reads messages after the stored read cursor, so the cursor must already be
        // current.
        if (needResetUnreadCount) {
            conversation.getBean().setUnreadCount(MessageDbOperator.getUnreadMessageCount(
                    conversation.getConversationId(),
                    conversation.getBean().getReadCursor()
            ));
        }
        ConversationDbOperator.saveOrUpdateConversation(conversation);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        UpdateConversationAction that = (UpdateConversationAction) o;

        return this.conversation.equals(that.conversation);
    }

    @Override
    public void combine(IDbAction action) {
        // The reset flag is sticky: once any merged action asks for a reset, the merged action
        // keeps it.
        if (action instanceof UpdateConversationAction && !this.needResetUnreadCount) {
            this.needResetUnreadCount = ((UpdateConversationAction) action).needResetUnreadCount;
        }
    }

    @Override
    public int hashCode() {
        // super.hashCode() is the identity hash, so equal actions usually get different hashes.
        int result = super.hashCode();
        result = 31 * result + this.conversation.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "UpdateConversationAction{" +
                "mConversation=" + this.conversation.getConversationId() +
                ", mNeedResetUnreadCount=" + needResetUnreadCount +
                '}';
    }
}
