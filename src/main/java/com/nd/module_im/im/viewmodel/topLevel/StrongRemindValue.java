/*
 * Sort key taken from the up time of a conversation's remind extension, weighted with priority 2.
 */
package com.nd.module_im.im.viewmodel.topLevel;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Remind;

public class StrongRemindValue extends BaseSortValue{
    public StrongRemindValue() {
        mPriority = 2L;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected long getSubValue(IConversation conversation) {
        long value = 0;
        IConversationExt_Remind upExt = conversation.getExtraInfo(IConversationExt_Remind.class);
        // A missing or invalid remind extension scores 0 and gets no boost.
        if(upExt != null && upExt.isValid()){
            value = upExt.getUpTime();
        }
        return value;
    }
}
