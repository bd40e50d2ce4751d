/*
 * The contract a group vote detail view offers: binding data, a vote listener and its root view.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.view.View;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

public interface IGroupDetailView {
    /**
     * 刷新界面
     */
    void setData(VoteInfo vote, boolean showJoinButton);

    void setOnVoteListener(OnVoteListener listener);

    View getView();
}
