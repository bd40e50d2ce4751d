/*
 * Footer button that shows the favorite count and toggles between normal and selected icons.
 * setMicroblog derives the favorited flag from the microblog and pushes it through updateStatus. A
 * click runs a lazily created CollectInterction, whose UI callback re-runs setMicroblog so the
 * icon follows the microblog's current favorite info.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.interaction.CollectInterction;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social.rbac.aspect.annotation.RbacCheck;

/**
 * 底部收藏按钮
 */
@Keep
public class FooterItemFavoriteView extends FooterItemView {
	protected String hintText = mContext.getString(R.string.weibo_collect);
	protected int iconResId = R.drawable.social_weibo_icon_collect_normal;
	protected int iconSelectResId = R.drawable.social_weibo_icon_collect_chose;

	private CollectInterction mCollectInteraction;

	public FooterItemFavoriteView(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void setMicroblog(MicroblogInfoExt microblog) {
		super.setMicroblog(microblog);

		// A microblog without favorite info counts as not favorited, and getNum shows 0 for it.
		boolean isFavorited = false;
		if (mMicroblogInfo.getFavoriteInfo() != null) {
			isFavorited = mMicroblogInfo.getFavoriteInfo().isFavorite();
		}
		updateStatus(isFavorited);
	}

	@Override
	protected String getHintText() {
		return hintText;
	}

	@Override
	protected int getIconResId() {
		return iconResId;
	}

	protected int getSelectIconResId() {
		return iconSelectResId;
	}

	@Override
	protected long getNum() {
		return mMicroblogInfo.getFavoriteInfo() != null ? mMicroblogInfo.getFavoriteInfo().getCount() : 0;
	}

	@RbacCheck(code = "com.nd.social.weibo_interaction_favorate_button",componentId = "com.nd.social.weibo")
	@Override
	protected void onFooterItemClick() {
		// Any non-zero publish type blocks favoriting with a toast, before any interaction object
		// is created.
		if (mMicroblogInfo.getPublishType() != 0) { // 禁止收藏
            ToastUtils.display(mContext, mContext.getString(R.string.weibo_privacy_forbid_collect));
			return;	
		}
		
		if ( mCollectInteraction == null ) {
			// The interaction is built once and reused for later clicks. Its doUIJob reads
			// mMicroblogInfo when it runs, so it always refreshes from the microblog held at that
			// moment.
			mCollectInteraction = new CollectInterction(){
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public void doUIJob() {
					// 底部收藏图标刷新
					setMicroblog(mMicroblogInfo);
				}
				
			};	
		}
		mCollectInteraction.doBussiness(mContext, mMicroblogInfo, this.mViewConfig);
	}

	@Override
	public void updateStatus(boolean positive) {
		super.updateStatus(positive);
		
		// The superclass update runs first, then the icon is replaced: the selected image when
		// positive is true, the normal one otherwise.
		mIconIv.setImageResource(positive ? getSelectIconResId() : getIconResId());
	}	
}
