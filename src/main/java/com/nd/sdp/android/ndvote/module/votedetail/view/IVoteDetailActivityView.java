package com.nd.sdp.android.ndvote.module.votedetail.view;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

/**
 * The vote detail page as its presenter drives it: progress while loading or deleting, the vote
 * loaded (or the error message), the delete's outcome with its message.
 */
public interface IVoteDetailActivityView {

    void showProgress(String message);

    void hideProgress();

    void onGetVoteResult(boolean success, VoteInfo vote, String errorMessage);

    void onDeleteResult(boolean success, String message);
}
