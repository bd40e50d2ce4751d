/*
 * Praise card combining both extras. It inherits the attachment view from
 * PraiseMultiMediaMicroblogView and adds a MicroblogVoteView, so each onUpdateExtras binds the
 * attachments first and then the vote view for the same root post.
 */
package com.nd.android.weiboui.widget.weibo;

import com.nd.android.weiboui.MicroblogVoteView;
import com.nd.sdp.imapp.fix.ImAppFix;

public final class PraiseWholeMicroblogView extends PraiseMultiMediaMicroblogView {

    private static final String TAG = PraiseWholeMicroblogView.class.getSimpleName();

    private MicroblogVoteView wholeView;

    static {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initViews2() {
        super.initViews2();
        wholeView = new MicroblogVoteView(context, getForwardDynamicRoot());
    }

    @Override
    protected void onUpdateExtras() {
        super.onUpdateExtras();
        wholeView.bindVoteView(rootMicroblog, config);
    }
}
