/*
 * Callback for a deleted conversation. Either the conversation ID or the chatter URI may be null.
 */
package com.nd.android.coresdk.conversation.interfaces;

import android.support.annotation.Nullable;

/**
 * 会话删除监听器
 */
public interface OnConversationDeleteListener {

    void onDelete(@Nullable String conversationId, @Nullable String chatterUri);

}
