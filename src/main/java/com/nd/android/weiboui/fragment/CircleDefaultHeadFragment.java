/*
 * Builds the profile header for the circle home page on top of the default header. Subclass hooks
 * supply the circle header layout and turn header resizing off. After the parent inflates the
 * view, the post and circle count TextViews are cached. When the parent reports loaded user
 * counters, formatted microblog and scope counts are written into them.
 */
package com.nd.android.weiboui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.weibo.bean.user.MicroblogUserCounterInfo;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

public class CircleDefaultHeadFragment extends DefaultHeadFragment {
	private TextView tvPost;
	private TextView tvCircle;

	public CircleDefaultHeadFragment() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// Both lookups depend on the layout returned by getLayoutResId; onUserInfoLoaded writes
		// into these fields, so it relies on this method having run first.
		tvCircle = (TextView) v.findViewById(R.id.tv_circle);
		tvPost = (TextView) v.findViewById(R.id.tv_post);
		return v;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.weibo_list_circle_header_homepage;
	}

	@Override
	protected void onUserInfoLoaded(MicroblogUserCounterInfo user, DaoException e) {
		super.onUserInfoLoaded(user, e);
		// A null user leaves both labels unchanged, even when the parent passes an exception
		// alongside it.
		if(user != null) {
		    tvPost.setText(getActivity().getResources().getString(R.string.weibo_circle_persion_center_user_info_post, WeiboUtil.getCmtCountString(user.getMicroblogsNum())));
		    tvCircle.setText(getActivity().getResources().getString(R.string.weibo_circle_persion_center_user_info_circle, WeiboUtil.getCmtCountString(user.getScopeTypeNum())));
        }
	}

	@Override
	protected boolean shouldResizeHeader() {
		return false;
	}
	
}
