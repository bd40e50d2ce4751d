/*
 * Fills the time, source and scope texts shown with a microblog's author info. The constructor
 * reuses the name, subtitle and extra views of a new MicroblogUserInfoExtendView as those three
 * fields. bind stores the microblog, runs the UserInfoBinder, then picks the send-state or the
 * time-and-source display. refresh only reruns the user binding on the stored microblog, so bind
 * must come first.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.business.AutoPostWeiboManager;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.weibo.WeiboComponent;

public class MicroblogInfoBar {
	private Context context;
	private MicroblogInfoExt microblogInfo;
	private ViewConfig viewConfig;

	public com.nd.android.weiboui.widget.userConfig.UserInfoBinder userInfoBinder;
	public MicroblogUserInfoExtendView userInfoView;

	public TextView timeText; // 时间
	public TextView sourceText; // 发布来源
	public TextView scopeText; // 微博范围

	public MicroblogInfoBar(Context context, ViewGroup parent, ViewConfig viewConfig) {
		this.context = context;
		this.viewConfig = viewConfig;

		userInfoBinder = new com.nd.android.weiboui.widget.userConfig.UserInfoBinder(parent);
		userInfoView = new MicroblogUserInfoExtendView(this.context);

		timeText = userInfoView.nameView;
		sourceText = userInfoView.subtitleView;
		scopeText = userInfoView.extraView;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public void bind(MicroblogInfoExt microblogInfo) {
		this.microblogInfo = microblogInfo;
		userInfoBinder.bind(this.context, microblogInfo, viewConfig, userInfoView);
		// A mid of 0 routes to the send-state display, which reads the local PostParam instead of
		// a timestamp.
		if (microblogInfo.getMid() == 0) {
			showSendState();
		} else {
			showTimeAndSource();
		}
	}

	protected void showSendState() {
		// In detail view the time text is left unchanged. Elsewhere it shows the failure text only
		// when the post failed and AutoPostWeiboManager is not posting it under its local creation
		// time.
		if (!viewConfig.isMicroblogDetail) {
			// 发送状态
			PostParam postParam = microblogInfo.getPostParam();
			if (postParam != null && postParam.isFailToSend()
					&& !AutoPostWeiboManager.getInstantce().isPosting(postParam.getLocalCreateAt())) {
				timeText.setText(R.string.weibo_send_failed);
			} else {
				timeText.setText("");
			}
		}

		// Source and scope are hidden on this path, detail view included.
		sourceText.setVisibility(View.GONE);
		scopeText.setVisibility(View.GONE);
	}

	protected void showTimeAndSource() {
	    // 设置时间
	    if (microblogInfo != null) {
			String time = WeiboUtil.format2HumanTime(context, microblogInfo.getLTimestamp());
			timeText.setText(time);
		}

		// 设置发布来源
	    if (WeiboComponent.PROPERTY_SOURCE_SHOW) {
			// With the source switch off, visibility is left as is, and may still be GONE from an
			// earlier send-state bind.
			sourceText.setVisibility(View.VISIBLE);
			if (microblogInfo != null && !TextUtils.isEmpty(microblogInfo.getSource())) {
				sourceText.setText(String.format(context.getString(R.string.weibo_source_from), microblogInfo.getSource()));
			} else {
				sourceText.setText("");
			}
		}

        // 设置微博范围
      if (viewConfig.isNeedShowCircle && microblogInfo != null) {
			// The scope view shows only when the config asks for circles and the name is
			// non-empty.
			String scopeName = microblogInfo.getScopeName();
			if (!TextUtils.isEmpty(scopeName)) {
				scopeText.setVisibility(View.VISIBLE);
				scopeText.setText(scopeName);
			} else {
				scopeText.setVisibility(View.GONE);
			}
		} else {
			scopeText.setVisibility(View.GONE);
		}
	}

	public void refresh() {
		// Uses the stored microblog, which is null if bind was never called.
		userInfoBinder.bind(this.context, microblogInfo, this.viewConfig, userInfoView);
	}
}
