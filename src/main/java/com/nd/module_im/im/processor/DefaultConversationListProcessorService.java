package com.nd.module_im.im.processor;

import android.support.v4.util.Pair;

import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.RecentConversationFactory;
import com.nd.module_im.plugin.service.IRecentConversationListProcessorService;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * The chat list's default step: a row for each IM conversation with a message or a draft
 * (as the chat list's presenter makes them).
 */
public class DefaultConversationListProcessorService implements IRecentConversationListProcessorService {

    @Override
    public void process(Pair<List<IConversation>, List<IRecentConversation>> imConversationListPair) {
        for (IConversation conversation : imConversationListPair.first) {
            if (!ConversationUtils.isValidConversation(conversation)) {
                continue;
            }
            try {
                imConversationListPair.second.add(RecentConversationFactory.getInstance().create(conversation));
            } catch (RecentConversationFactory.CreateRecentConversationException e) {
                e.printStackTrace();
            }
        }
    }
}
