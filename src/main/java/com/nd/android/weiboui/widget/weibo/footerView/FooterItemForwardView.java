/*
 * Footer button that shows the retweet count and, on click, opens the forward screen. Forwarding
 * is refused with a toast when the publish type is non-zero or the microblog carries a non-empty
 * cipher. Otherwise the bridge callback decides local broadcast, and the view config supplies
 * circle and business-context settings.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social.rbac.aspect.annotation.RbacCheck;

import utils.StringUtils;

/**
 * 底部转发按钮
 */
@Keep
public final class FooterItemForwardView extends FooterItemView {
	public FooterItemForwardView(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected String getHintText() {
		return mContext.getString(R.string.weibo_transmit);
	}

	@Override
	protected int getIconResId() {
		return R.drawable.social_view_icon_forword_normal;
	}

	@Override
	protected long getNum() {
		return mMicroblogInfo.getRetweetNum();
	}

	@RbacCheck(code = "com.nd.social.weibo_interaction_forward_button",componentId = "com.nd.social.weibo")
	@Override
	protected void onFooterItemClick() {
		// Either condition alone blocks forwarding; both share the same toast message.
		if (mMicroblogInfo.getPublishType() != 0 //禁止转发
				|| !StringUtils.isEmpty(mMicroblogInfo.getMicroBlogCipher())) { // 密文微博禁止转发
			ToastUtils.display(mContext, mContext.getString(R.string.weibo_privacy_forbid_forward));	
        } else {
			// Without a callback, the forward screen is opened with local broadcast turned off.
			boolean isNeedLocalForwardBroadcast = false;
			if (mCallback!=null) {
				isNeedLocalForwardBroadcast = mCallback.isNeedLocalForwardBroadcast();
			}
			// The circle-selection, business context and circle-membership values come straight
			// from mViewConfig, which therefore must be set before a click.
			WeiboActivityUtils.toMicroblogForwardActivity(
					mContext, mMicroblogInfo, isNeedLocalForwardBroadcast, mViewConfig.forceCloseSelectCircle, mViewConfig.bizContextId, mViewConfig.isBelongCircle);
		}		
	}
}
