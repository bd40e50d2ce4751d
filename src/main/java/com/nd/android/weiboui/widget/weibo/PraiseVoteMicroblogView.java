/*
 * Praise card whose forwarded area shows the praised post's vote. initViews2 adds a
 * MicroblogVoteView to the forwarded container, and each onUpdateExtras binds it to the root post
 * and config after the parent's lost-post check.
 */
package com.nd.android.weiboui.widget.weibo;

import com.nd.android.weiboui.MicroblogVoteView;
import com.nd.sdp.imapp.fix.ImAppFix;

public final class PraiseVoteMicroblogView extends PraiseMicroblogView {

    private static final String TAG = PraiseVoteMicroblogView.class.getSimpleName();

    private MicroblogVoteView voteView;

    static {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initViews2() {
        super.initViews2();
        voteView = new MicroblogVoteView(context, getForwardDynamicRoot());
    }

    @Override
    protected void onUpdateExtras() {
        super.onUpdateExtras();
        voteView.bindVoteView(rootMicroblog, config);
    }
}
