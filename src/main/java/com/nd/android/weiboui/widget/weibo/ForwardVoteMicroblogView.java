/*
 * A forwarded post whose original contains a vote. A vote view is added to the forward dynamic
 * root and bound to the root post and view config after each parent update.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;

import com.nd.android.weiboui.MicroblogVoteView;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 转发中包含投票微博
 */
public final class ForwardVoteMicroblogView extends ForwardMicroblogView {
	private MicroblogVoteView voteView;

	public ForwardVoteMicroblogView(Context context, ViewConfig viewConfig) {
		super(context, viewConfig);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		voteView = new MicroblogVoteView(context, getForwardDynamicRoot());
	}
	
	@Override
	protected void onUpdateExtras() {
		super.onUpdateExtras();
		// Placed after super so that rootMicroblog has already been resolved.
		voteView.bindVoteView(rootMicroblog, config);
	}
}
