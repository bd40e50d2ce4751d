package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;

import com.nd.android.weiboui.business.RewardManager;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;

/** The reward button under a microblog: opens the reward page; the count is the rewards it got. */
public final class FooterItemRewardView extends FooterItemView {

    /** The request code the reward page answers with. */
    public static final int REQUEST_CODE_REWARD = 257;

    public FooterItemRewardView(Context context) {
        super(context);
    }

    @Override
    protected String getHintText() {
        return mContext.getString(R.string.weibo_reward);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.social_weibo_icon_reward;
    }

    @Override
    protected long getNum() {
        if (mMicroblogInfo.getRewardInfo() == null || mMicroblogInfo.getRewardInfo().getMyAwardeds() == null) {
            return 0;
        }
        return mMicroblogInfo.getRewardInfo().getMyAwardeds().size();
    }

    @Override
    protected void onFooterItemClick() {
        RewardManager.INSTANCE.doReward(StyleUtils.contextThemeWrapperToActivity(mContext), mMicroblogInfo,
                REQUEST_CODE_REWARD);
    }
}
