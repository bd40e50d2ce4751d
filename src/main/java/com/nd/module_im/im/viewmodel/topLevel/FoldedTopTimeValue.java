/*
 * Sort key for the folded conversation entry: the top time from the folded config, weighted with
 * priority 1.
 */
package com.nd.module_im.im.viewmodel.topLevel;

import android.support.annotation.Keep;

import com.nd.module_im.viewInterface.recentConversation.config.FoldedRecentConversationConfig;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 折叠会话项置顶时间值计算类
 */
@Keep
public class FoldedTopTimeValue extends BaseSortValue {

    /**
     * Source of the top time; it is read again on every call, so later changes to the config show
     * up in the sort value.
     */
    private FoldedRecentConversationConfig mFoldedRecentConversationConfig;

    public FoldedTopTimeValue(FoldedRecentConversationConfig foldedRecentConversationConfig) {
        this.mFoldedRecentConversationConfig = foldedRecentConversationConfig;
        this.mPriority = 1L;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected long getSubValue(IConversation conversation) {
        // The conversation argument is ignored, so every conversation gets the same value, and a
        // top time of 0 means no boost.
        return mFoldedRecentConversationConfig.getTopTime();
    }
}
