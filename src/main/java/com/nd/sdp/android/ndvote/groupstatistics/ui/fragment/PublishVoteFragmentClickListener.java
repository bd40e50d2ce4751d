/*
 * Forwards each click on a view this listener is set on to the fragment's onCreateViewClick,
 * passing the clicked view unchanged.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.view.View;

final class PublishVoteFragmentClickListener implements View.OnClickListener {
    private final PublishVoteFragment fragment;
    PublishVoteFragmentClickListener(PublishVoteFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.onCreateViewClick(view);
    }
}
