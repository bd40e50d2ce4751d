/*
 * Callbacks from a vote card: tapping the card, submitting the selected item ids, and re-creating
 * a finished vote.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

import java.util.List;

public interface OnVoteListener {
    /**
     * 点击item
     */
    void onItemClick(VoteInfo vote);

    /**
     * 提交按钮
     */
    void onVote(VoteInfo vote, List<Long> results);

    void onReCreate(VoteInfo vote);
}
