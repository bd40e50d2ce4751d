package com.nd.android.coresdk.conversation;

import android.support.annotation.Keep;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.db.IMessageProcessor;
import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * Marks messages read that lie at or before their conversation's read cursor (read on another
 * device), as they are stored and as they are read back.
 */
@Keep
public class MessageReadStatusProcessor implements IMessageProcessor {

    public MessageReadStatusProcessor() {
    }

    @Override
    public IMMessage beforeSaveToDb(IMMessage message) {
        return apply(message);
    }

    @Override
    public IMMessage afterReadFromDb(IMMessage message) {
        return apply(message);
    }

    private static IMMessage apply(IMMessage message) {
        if (message == null || message.isRead() || message.getMsgId() <= 0) {
            return message;
        }
        IMConversationImpl conversation = Instance.get(ConversationManager.class)
                .getConversationFromCache(message.getConversationId());
        if (conversation != null && message.getMsgId() <= conversation.getBean().getReadCursor()) {
            message.setRead(true);
        }
        return message;
    }
}
