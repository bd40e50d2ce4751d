package com.nd.module_im.search_v2.interfaces;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * Which conversations a conversation list keeps (true: kept).
 */
public interface ConversationFilter {

    boolean isFilter(IConversation conversation);
}
