/*
 * Adds the same vote section to the multimedia view. The parent's initDynamicBinder runs first,
 * then a MicroblogVoteView is attached to the dynamic root, and onUpdateExtras binds it to the
 * current microblog and config.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;

import com.nd.android.weiboui.MicroblogVoteView;
import com.nd.sdp.imapp.fix.ImAppFix;

public final class WholeMicroblogView extends MultiMediaMicroblogView {

	private MicroblogVoteView dynamicBinder;

	public WholeMicroblogView(Context context, ViewConfig viewConfig) {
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
