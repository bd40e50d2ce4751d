/*
 * Praise-style microblog view that adds a shared-link card. After the base extras are created it
 * places a MicroblogLinkView in the forward dynamic root, and on every update it binds that card
 * to rootMicroblog after the base content refreshes.
 */
package com.nd.android.weiboui.widget.weibo;

import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * (M+P)分享外链获取状态信息的微博view
 *
 */
public class PraiseLinkMicroblogView extends PraiseMicroblogView {


    private static final String TAG9 = PraiseLinkMicroblogView.class.getSimpleName();

    /**
     * 外链view
     */
    private MicroblogLinkView linkView;

    static {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        linkView = new MicroblogLinkView(context, (ViewGroup) getForwardDynamicRoot());
    }

    @Override
    protected void onUpdateExtras() {
        super.onUpdateExtras();
        linkView.bind(rootMicroblog);
    }
}
