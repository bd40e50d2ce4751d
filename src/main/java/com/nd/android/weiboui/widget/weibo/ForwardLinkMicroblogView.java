/*
 * A forwarded post whose original carries a link. A link view is placed in the forward area's
 * dynamic root and bound to the root post on each content update.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 转发中包含链接微博
 *
 */
public class ForwardLinkMicroblogView extends ForwardMicroblogView {
    private static final String TAG = ForwardLinkMicroblogView.class
            .getSimpleName();
    private MicroblogLinkView linkView;

    public ForwardLinkMicroblogView(Context context, ViewConfig viewConfig) {
        super(context, viewConfig);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initViews() {
    	super.initViews();
        linkView = new MicroblogLinkView(context, (ViewGroup)getForwardDynamicRoot());
    }

    @Override
    protected void onUpdateExtras() {
        super.onUpdateExtras();

        // The parent's onUpdateExtras may resolve rootMicroblog from the post, so binding has to
        // come after that call.
        linkView.bind(rootMicroblog);
    }
}
