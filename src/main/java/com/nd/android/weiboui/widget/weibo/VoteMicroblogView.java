/*
 * Adds a vote section to MicroblogView. initDynamicBinder attaches a MicroblogVoteView to the
 * dynamic root after the parent's setup, and each onUpdateExtras binds it to the current microblog
 * and config, so init must run first.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;

import com.nd.android.weiboui.MicroblogVoteView;
import com.nd.sdp.imapp.fix.ImAppFix;

public final class VoteMicroblogView extends MicroblogView {
	private static final String TAG = VoteMicroblogView.class.getSimpleName();

	private MicroblogVoteView dynamicBinder;

	public VoteMicroblogView(Context context, ViewConfig viewConfig) {
		super(context, viewConfig);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected void initDynamicBinder() {
		super.initDynamicBinder();
		dynamicBinder = new MicroblogVoteView(context, getDynamicRoot());
	}

	@Override
	protected void onUpdateExtras() {
		super.onUpdateExtras();
		dynamicBinder.bindVoteView(microblog, config);
	}
}
