package com.nd.module_im.im.processor;

import android.support.v4.util.Pair;

import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.plugin.service.IRecentConversationListProcessorService;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * A step of the chat list's processing that IMPluginManager registers (always registered, after the default step and before the extensions' rows).
 * Its registration is all the sources hold of it: the rows pass through it as they are.
 */
public class BaseBottomFunction implements IRecentConversationListProcessorService {

    @Override
    public void process(Pair<List<IConversation>, List<IRecentConversation>> imConversationListPair) {
    }
}
