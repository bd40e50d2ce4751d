/*
 * Pull-to-refresh listener for the microblog detail screen that reloads only the list behind the
 * selected tab. Each branch resets that tab's no-more flag so paging can go on, starts the reload
 * through the presenter or the activity, and clears the loaded flags the activity keeps for that
 * tab.
 */
package com.nd.android.weiboui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social.rbac.aspect.annotation.RbacUpdate;

class MicroblogDetailActivity$3 implements SwipeRefreshLayout.OnRefreshListener {
	final MicroblogDetailActivity activity;

	MicroblogDetailActivity$3(MicroblogDetailActivity activity) {
		this.activity = activity;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	@RbacUpdate(componentIds = "com.nd.social.weibo")
	public void onRefresh() {
		// Nothing is reloaded until the microblog is set, since every branch needs its id.
		if (activity.microblog != null) {
			// reload the list of the currently selected tab
			switch (activity.tabHelper.getCurrentTab()) {
			case 0:
				activity.firstTabNoMore = false;
				activity.presenter.loadListPage(activity, Long.MAX_VALUE, activity.microblog.getId() ,true);
				activity.firstTabLoaded = false;
				activity.listLoaded = false;
				break;
			case 1:
				activity.secondTabNoMore = false;
				activity.refreshSecondTab();
				break;
			case 2:
				activity.thirdTabNoMore = false;
				activity.presenter.loadSecondaryList(activity.microblog.getId(),false);
				// Tab 2 reloads two lists, and unlike tab 0 it clears both listLoaded and
				// extraListLoaded.
				activity.presenter.loadPrimaryList(activity.microblog.getId(),true);
				activity.listLoaded = false;
				activity.extraListLoaded = false;
				break;
			default:
				break;
			}
		}
	}
	
}
