/*
 * Relays each value from an observed LiveData to the fragment's onCreateViewDateChanged, cast to
 * Date.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import java.util.Date;

final class PublishVoteFragmentDateObserver implements Observer {
    private final PublishVoteFragment fragment;
    PublishVoteFragmentDateObserver(PublishVoteFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onChanged(@Nullable Object o) {
        // A null value passes through the cast unchanged; any value that is not a Date throws
        // ClassCastException.
        fragment.onCreateViewDateChanged((Date)o);
    }
}
