package com.nd.android.weiboui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nd.android.weiboui.fragment.microblogList.EmptyMicroblogListFragment;
import com.nd.android.weiboui.fragment.microblogList.MicroblogCircleFocusePersonFragment;
import com.nd.android.weiboui.fragment.microblogList.MicroblogCircleFocuselFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

public class FollowCirclePagerAdapter extends FragmentPagerAdapter  {
	private MicroblogCircleFocusePersonFragment personFragment;
	private MicroblogCircleFocuselFragment circleFragment;

	public FollowCirclePagerAdapter(FragmentManager fm) {
		super(fm);
		// Both fragments are built once here, so the pager always returns these same instances.
		personFragment = MicroblogCircleFocusePersonFragment.newInstance();
		circleFragment  = MicroblogCircleFocuselFragment.newInstance();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public void setEmptyListCallback(EmptyMicroblogListFragment.UnreadCounterCallback callback) {
		personFragment.setUnreadCallback(callback);
		circleFragment.setUnreadCallback(callback);
	}

	@Override
	public Fragment getItem(int position) {
		// Any position other than 0 or 1 falls back to the person fragment, though getCount keeps
		// positions to 0 and 1.
		if (position == 0) {
			return personFragment;
		} else if (position == 1){
			return circleFragment;
		}
		//默认返回关注的人
		return personFragment;
	}

	@Override
	public int getCount() {
		return 2;
	}
}
