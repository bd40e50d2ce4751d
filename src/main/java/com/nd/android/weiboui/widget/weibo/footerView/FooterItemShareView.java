package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;

import com.nd.android.weiboui.business.interaction.WeiboShareHelper;
import com.nd.app.factory.goodquestion.R;

/** The share button under a microblog: shares it through the app's share menu; the count is its shares. */
public final class FooterItemShareView extends FooterItemView {

    public FooterItemShareView(Context context) {
        super(context);
    }

    @Override
    protected String getHintText() {
        return mContext.getString(R.string.weibo_share);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.social_weibo_icon_share;
    }

    @Override
    protected long getNum() {
        return mMicroblogInfo.getObjectCount() == null ? 0 : mMicroblogInfo.getObjectCount().getShared();
    }

    @Override
    protected void onFooterItemClick() {
        new WeiboShareHelper() {
            @Override
            public void onShareComplete() {
                updateNum(getNum());
            }
        }.shareMicroblog(mContext, mMicroblogInfo, mViewConfig);
    }
}
