/*
 * Sort key taken from a conversation's end-time extension, weighted with priority 4, the largest
 * of these calculators.
 */
package com.nd.module_im.im.viewmodel.topLevel;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_EndTime;

public class EndTimeValue extends BaseSortValue{
    public EndTimeValue() {
        mPriority = 4L;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected long getSubValue(IConversation conversation) {
        long value = 0;
        IConversationExt_EndTime endTimeExt = conversation.getExtraInfo(IConversationExt_EndTime.class);
        // A missing or invalid extension gives 0, which BaseSortValue leaves without a boost.
        if(endTimeExt != null && endTimeExt.isValid()){
            value = endTimeExt.getEndTime();
        }
        return value;
    }
}
