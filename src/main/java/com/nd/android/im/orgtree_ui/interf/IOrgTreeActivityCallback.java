/*
 * Callback through which the org tree screen hands its Toolbar to the host and reports a tapped
 * user.
 */
package com.nd.android.im.orgtree_ui.interf;

import android.support.v7.widget.Toolbar;

import com.nd.social3.org.UserInfo;

public interface IOrgTreeActivityCallback {

	/**
	 * 设置Toolbar等
	 * @param toolbar
	 */
	public void setToolbar(Toolbar toolbar);

	/**
	 * 用户点击
	 * @param userInfo
	 */
	public void onUserClick(UserInfo userInfo);
	
}
