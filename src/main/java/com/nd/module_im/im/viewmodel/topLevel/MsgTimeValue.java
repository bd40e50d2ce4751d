/*
 * Sort key for recency: the later of the draft time and the last message time, with priority 0, so
 * no boost is added.
 */
package com.nd.module_im.im.viewmodel.topLevel;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Draft;

public class MsgTimeValue extends BaseSortValue{

    public MsgTimeValue() {
        mPriority = 0L;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     *
     * @param conversation 会话对象IConversation
     * @return getLastMsgTime().getTime 与 getDraftTime.getTime 取较大值
     */
    @Override
    protected long getSubValue(IConversation conversation) {
        long draftTime = 0;
        IConversationExt_Draft draftExt = conversation.getExtraInfo(IConversationExt_Draft.class);
        if(draftExt != null){
            // Only the upper 32 bits of each time are compared; for 5×2^32 + 7 the shift gives 5,
            // and a missing draft extension leaves the draft side at 0.
            draftTime = draftExt.getDraftTime() >> 32;
        }
        long uniqueTime = conversation.getLastMsgTime() >> 32;
        return draftTime > uniqueTime ? draftTime: uniqueTime;
    }
}
