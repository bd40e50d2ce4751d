/*
 * Sort key for pinned conversations: the up time of the pin extension that AutoStickHandler also
 * stamps, weighted with priority 1.
 */
package com.nd.module_im.im.viewmodel.topLevel;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Up;

public class TopTimeValue extends BaseSortValue{
    private static final int TOP_TIME_PRIORITY = 1;

    public TopTimeValue() {
        mPriority = TOP_TIME_PRIORITY;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected long getSubValue(IConversation conversation) {
        long value = 0;
        IConversationExt_Up upExt = conversation.getExtraInfo(IConversationExt_Up.class);
        // A missing or invalid pin scores 0, so an unpinned conversation ties here and the
        // comparison moves on to the next value.
        if(upExt != null && upExt.isValid()){
            value = upExt.getUpTime();
        }
        return value;
    }
}
