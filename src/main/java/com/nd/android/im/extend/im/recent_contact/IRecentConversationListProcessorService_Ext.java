/*
 * Service contract that turns raw SDK conversations into customised recent-conversation items for
 * the list.
 */
package com.nd.android.im.extend.im.recent_contact;

import android.support.annotation.Keep;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 最近点对点对话列表加工器
 *
 *
 */
@Keep
public interface IRecentConversationListProcessorService_Ext
{
    List<IRecentConversation_Ext> process(List<IConversation> list);
}
