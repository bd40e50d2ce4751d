/*
 * Praise card that also shows the praised post's attachments. initViews2 creates a
 * MicroblogAttachView in the forwarded area, and each onUpdateExtras passes it the root post after
 * the parent has handled the lost-post case.
 */
package com.nd.android.weiboui.widget.weibo;

import com.nd.android.weiboui.MicroblogAttachView;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PraiseMultiMediaMicroblogView extends PraiseMicroblogView {

    private static final String TAG = PraiseMultiMediaMicroblogView.class.getSimpleName();

    protected MicroblogAttachView mediaView;

    static {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initViews2() {
        super.initViews2();
        mediaView = new MicroblogAttachView(context, getForwardDynamicRoot(), isDetail);
    }

    @Override
    protected void onUpdateExtras() {
        super.onUpdateExtras();
        mediaView.updateContent(rootMicroblog);
    }
}
