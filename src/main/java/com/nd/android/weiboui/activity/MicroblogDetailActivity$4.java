/*
 * Share callback for the microblog detail screen. When sharing completes it calls share with the
 * activity's context and context parameters. Then, if the share item is configured in the bottom
 * menu and the user is not a guest, it refreshes the menu and broadcasts the microblog's id and
 * share count.
 */
package com.nd.android.weiboui.activity;

import com.nd.android.weiboui.business.BottomMenuManager;
import com.nd.android.weiboui.business.interaction.WeiboShareHelper;
import com.nd.android.weiboui.utils.weibo.BroadcastHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.weibo.GlobalSetting;

class MicroblogDetailActivity$4 extends WeiboShareHelper
{
	final MicroblogDetailActivity activity;

	MicroblogDetailActivity$4(MicroblogDetailActivity activity) {
		this.activity = activity;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void onShareComplete()
	{
		share(activity.context, activity.contextParam);
		
		// Both conditions must hold; otherwise neither the menu nor the broadcast is updated after
		// the share.
		if (BottomMenuManager.isWeiboShareBottomMenuConfig()
        		&& !GlobalSetting.isGuestMode()) {
	        activity.bottomMenuView.setMicroblog(activity.microblog);
	        BroadcastHelper.sendRreshMicroblogShareBroadcast(activity.context, activity.microblog.getId(), activity.microblog.getObjectCount().getShared(), false);
        }
	}

}
