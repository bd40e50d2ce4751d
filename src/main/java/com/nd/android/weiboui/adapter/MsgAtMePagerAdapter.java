/*
 * Provides a fixed two-page pager of at-me messages: page 0 for topic items and page 1 for
 * comments. Both fragments are built once in the constructor and take their unread counts from the
 * counter, so the counter must not be null. getItem falls back to the topic fragment for any other
 * position. destroyItem is empty and doesn't call super, so pages are never detached from the
 * FragmentManager.
 */
package com.nd.android.weiboui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.nd.android.cmtirt.bean.counter.CmtIrtUnreadCounter;
import com.nd.android.weiboui.fragment.msgList.MsgCmtAtListFragment;
import com.nd.android.weiboui.fragment.msgList.MsgTopicInfoAtListFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MsgAtMePagerAdapter extends FragmentPagerAdapter {
	private CmtIrtUnreadCounter counter;

	private MsgTopicInfoAtListFragment topicFragment;
	private MsgCmtAtListFragment commentFragment;


	public MsgAtMePagerAdapter(FragmentManager fm, Context context, CmtIrtUnreadCounter info) {
		super(fm);
		counter = info;
		topicFragment = new MsgTopicInfoAtListFragment();
		topicFragment.setUnreadCount(counter.getAtObject());
		commentFragment  = new MsgCmtAtListFragment();
		commentFragment.setUnreadCount(counter.getAtComment());
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return topicFragment;
		} else if (position == 1){
			return commentFragment;
		}
		//默认返回第一页
		return topicFragment;
	}

	@Override
	public int getCount() {
		return 2;
	}


	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

	}
}
