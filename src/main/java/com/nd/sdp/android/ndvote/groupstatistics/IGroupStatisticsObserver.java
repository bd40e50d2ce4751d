package com.nd.sdp.android.ndvote.groupstatistics;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

/**
 * Told of a group's statistics (votes) as their system messages arrive: one created, joined
 * (changed) or finished in the conversation.
 */
public interface IGroupStatisticsObserver {

    void onCreate(String convId, VoteInfo vote);

    void onChange(String convId, VoteInfo vote);

    void onFinish(String convId, VoteInfo vote);
}
