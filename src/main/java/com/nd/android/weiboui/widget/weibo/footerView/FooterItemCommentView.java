/*
 * Footer button that shows the microblog's comment count. Its icon is swapped between a normal and
 * a forbidden image according to the counter's comment switch each time a microblog is set. A
 * click opens either the comment page or the detail page, depending on the current comment count.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social.rbac.aspect.annotation.RbacCheck;

/**
 * 底部评论按钮
 */
@Keep
public class FooterItemCommentView extends FooterItemView {
	/**
	 * Field initializers run after the superclass constructor returns, so mContext is already
	 * assigned when this line executes.
	 */
	protected String hintText = mContext.getString(R.string.weibo_comment);
	protected int iconResId = R.drawable.social_weibo_icon_comments;
	protected int iconNotResId = R.drawable.social_weibo_list_icon_comments_forbid;

	public FooterItemCommentView(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected String getHintText() {
		return hintText;
	}

	@Override
	protected int getIconResId() {
		return iconResId;
	}

	@Override
	protected long getNum() {
		// A missing counter yields 0, which shows no count.
		return mMicroblogInfo.getObjectCount() != null ? mMicroblogInfo.getObjectCount().getComment() : 0;
	}

	@RbacCheck(code = "com.nd.social.weibo_interaction_comment_button",componentId = "com.nd.social.weibo")
	@Override
	protected void onFooterItemClick() {
		int replyNum = mMicroblogInfo.getObjectCount().getComment();
		// With 0 comments and the switch off, the click does nothing. With 0 comments and the
		// switch on, it opens the comment page. With any comments, it opens the detail page,
		// whatever the switch state.
		if (replyNum == 0 && !mMicroblogInfo.getObjectCount().isCommentSwitch()) { // 没有评论且关闭评论开关时，点击无效
			return;
		}

		if (replyNum == 0) { // 没有评论，跳转到评论页
			WeiboActivityUtils.toMicroblogCommentActivity(mContext, mMicroblogInfo, null, null, mViewConfig.bizContextId, 0, "");
		} else { // 有评论，跳转到微博详情
			WeiboActivityUtils.toMicroblogDetailActivity(mContext, mMicroblogInfo,true, false, mViewConfig);
		}
	}

	@Override
	public void setMicroblog(MicroblogInfoExt microblog) {
		// The superclass call comes first so mMicroblogInfo is updated. The counter is then read
		// without a null check, so callers must pass a microblog that has one.
		super.setMicroblog(microblog);
		CmtIrtObjectCounter counter = microblog.getObjectCount();
		if (counter.isCommentSwitch()) { // 评论开关打开，显示普通评论图标
			mIconIv.setImageResource(iconResId);
		} else { // 评论开关关闭，显示禁止评论图标
			mIconIv.setImageResource(iconNotResId);
		}
	}
	
}
