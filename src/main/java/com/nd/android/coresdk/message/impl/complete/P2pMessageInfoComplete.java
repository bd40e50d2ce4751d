/*
 * Completion step registered under conversation type 0 that only checks whether the conversation
 * manager knows the message's conversation. A found conversation gives CONTINUE and a missing one
 * gives UNKNOWN, so this step never returns FINISH.
 */
package com.nd.android.coresdk.message.impl.complete;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessageInfoComplete;
import com.nd.sdp.imapp.fix.ImAppFix;

public class P2pMessageInfoComplete implements IMessageInfoComplete {

    public P2pMessageInfoComplete() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ProcessorResult toComplete(IMMessage message) {
        IIMConversation conversation = Instance.get(ConversationManager.class).getConversation(message.getConversationId());
        // Nothing is written into the message here; the lookup only tests that the conversation
        // exists.
        return null == conversation ? ProcessorResult.UNKNOWN : ProcessorResult.CONTINUE;
    }
}
