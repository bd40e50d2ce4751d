package com.nd.module_im.plugin.service;

import android.support.v4.util.Pair;

import com.nd.module_im.im.viewmodel.IRecentConversation;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * A step of the chat list's processing (registered with the IM plugin manager): it reads the IM
 * conversations (first) and adds, removes or reorders the chat list's rows (second).
 */
public interface IRecentConversationListProcessorService {

    void process(Pair<List<IConversation>, List<IRecentConversation>> imConversationListPair);
}
