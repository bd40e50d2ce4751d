/*
 * Favorite (collect) callback for the microblog detail screen: doUIJob refreshes the bottom menu
 * from the activity's microblog and broadcasts that microblog's id with its favorite flag.
 */
package com.nd.android.weiboui.activity;

import com.nd.android.weiboui.business.interaction.CollectInterction;
import com.nd.android.weiboui.utils.weibo.BroadcastHelper;
import com.nd.sdp.imapp.fix.ImAppFix;

class MicroblogDetailActivity$2 extends CollectInterction {
	final MicroblogDetailActivity activity;

	MicroblogDetailActivity$2(MicroblogDetailActivity activity) {
		this.activity = activity;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void doUIJob() {
		activity.bottomMenuView.setMicroblog(activity.microblog);
		// The flag is read from the same microblog object passed to the menu, so the broadcast and
		// the menu show the same state.
		BroadcastHelper.sendRefreshMicroblogFavBroadcast(activity.context, activity.microblog.getId(), activity.microblog
				.getFavoriteInfo().isFavorite());
	}

}
