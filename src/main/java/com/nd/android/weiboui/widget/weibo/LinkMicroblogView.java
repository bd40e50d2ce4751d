/*
 * A post (not a forward) that contains a link. A link view is created in the dynamic root supplied
 * by MicroblogView and bound to the post itself after each parent update.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 包含链接的微博
 *
 */
public class LinkMicroblogView extends MicroblogView {
    private static final String TAG = LinkMicroblogView.class.getSimpleName();
    private MicroblogLinkView linkView;

    public LinkMicroblogView(Context context, ViewConfig viewConfig) {
        super(context, viewConfig);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initViews() {
    	super.initViews();
        linkView = new MicroblogLinkView(context, (ViewGroup)getDynamicRoot());
    }

    @Override
    protected void onUpdateExtras() {
        super.onUpdateExtras();

        // Binds the post itself rather than a root post, unlike ForwardLinkMicroblogView.
        linkView.bind(microblog);
    }

}
