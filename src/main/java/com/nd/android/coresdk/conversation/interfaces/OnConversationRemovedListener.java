package com.nd.android.coresdk.conversation.interfaces;

/**
 * 会话删除监听器
 */
@Deprecated
public interface OnConversationRemovedListener {
    /**
     * 通过会话id删除会话
     * @param conversationId  会话id
     */
    void remove(String conversationId);
}
