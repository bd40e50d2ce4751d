/*
 * Relays each value from an observed LiveData to the fragment's onCreateViewVoteCountChanged, cast
 * to VoteCountType.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.nd.sdp.android.ndvote.groupstatistics.entity.VoteCountType;

final class PublishVoteFragmentVoteCountObserver implements Observer {
    private final PublishVoteFragment fragment;
    PublishVoteFragmentVoteCountObserver(PublishVoteFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onChanged(@Nullable Object o) {
        // A null value reaches the fragment as null; a value of another type throws
        // ClassCastException before the fragment is called.
        fragment.onCreateViewVoteCountChanged((VoteCountType)o);
    }
}
