/*
 * A forwarded post whose original has both attachments and a vote. The multimedia parent adds its
 * attachment view to the forward dynamic root first, then this class adds a vote view to the same
 * cached root. On update, the attachments are refreshed before the vote is bound.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;

import com.nd.android.weiboui.MicroblogVoteView;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 转发中包含多媒体和投票的微博
 *
 */
public final class ForwardWholeMicroblogView extends ForwardMultiMediaMicroblogView {
	private static final String TAG = ForwardWholeMicroblogView.class.getSimpleName();
	private MicroblogVoteView wholeView;

	public ForwardWholeMicroblogView(Context context, ViewConfig viewConfig) {
		super(context, viewConfig);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		wholeView = new MicroblogVoteView(context, getForwardDynamicRoot());
	}
	
	@Override
	protected void onUpdateExtras() {
		super.onUpdateExtras();
		wholeView.bindVoteView(rootMicroblog, config);
	}
	
}
