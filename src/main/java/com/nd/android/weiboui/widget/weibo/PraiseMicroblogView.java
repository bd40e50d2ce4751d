/*
 * Renders a praise notification as a forward-style microblog card. The header shows who praised
 * and when, and the body shows a fixed praise message. The forwarded area holds the praised post,
 * taken from microblogInterAction. Subclasses extend onUpdateExtras to fill that area with media
 * or vote views, calling super first so the lost-post text is set before they bind.
 */
package com.nd.android.weiboui.widget.weibo;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInterActionExt;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PraiseMicroblogView extends ForwardMicroblogView {

    private static final String TAG = PraiseMicroblogView.class.getSimpleName();

    protected MicroblogInterActionExt microblogInterAction;

    static {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 表达赞的时候，转发微博，是原创微博
     * @param rooMicroblog
     */
    @Override
    public void setRooMicroblog(MicroblogInfoExt rooMicroblog) {
        // The root post comes from microblogInterAction and not from the argument, so that field
        // must be set before this runs. A null result makes onUpdateExtras show the lost-post
        // text.
        this.rootMicroblog = microblogInterAction.getMicroblogInfoExt();
    }

    @Override
    protected void onUpdateExtras() {
        super.onUpdateExtras();
        if (rootMicroblog == null) {
            contentTextView.setText(R.string.weibo_has_lost);
        }
    }

    @Override
    protected final void updateContent() {
        textContentView.mTvContent.setText(R.string.weibo_praise_your_weibo);
    }

    @Override
    protected final void updateHeader() {
        // The header shows the praising user from the interaction record and the interaction time,
        // and hides the source label.
        headerView.userInfoBinder.bindUserInfo(getContext(), microblogInterAction, config, headerView.userInfoView);
        headerView.timeText.setText(WeiboUtil.format2HumanTime(context, microblogInterAction.getLTimestamp()));
        headerView.sourceText.setVisibility(GONE);
    }

    protected PraiseMicroblogView() {
        super(null, null);
    }
}
