/*
 * Lets callers read and swap the VoteInfo behind a group flow-interaction adapter.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

/**
 * 群流式互动 投票UI适配器的投票存取接口
 */

public interface IFlowInteractGroup {

    VoteInfo getVote();
    void setVote(VoteInfo vote);
}
