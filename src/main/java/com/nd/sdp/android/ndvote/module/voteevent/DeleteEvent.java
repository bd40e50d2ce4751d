package com.nd.sdp.android.ndvote.module.voteevent;

/**
 * Posted on the event bus when a vote is deleted (or found gone), so that its listeners drop it.
 */
public class DeleteEvent {

    private final String mVoteId;

    public DeleteEvent(String voteId) {
        mVoteId = voteId;
    }

    public String getVoteId() {
        return mVoteId;
    }
}
