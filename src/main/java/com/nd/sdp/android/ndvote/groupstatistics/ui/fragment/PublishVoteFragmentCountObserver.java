/*
 * Relays each value from an observed LiveData to the fragment's onCreateViewCountChanged, cast to
 * Integer.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

final class PublishVoteFragmentCountObserver implements Observer {
    private final PublishVoteFragment fragment;
    PublishVoteFragmentCountObserver(PublishVoteFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onChanged(@Nullable Object o) {
        // A null value passes through the cast; a non-Integer value throws ClassCastException.
        fragment.onCreateViewCountChanged((Integer)o);
    }
}
