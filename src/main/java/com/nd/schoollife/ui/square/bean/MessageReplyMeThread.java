package com.nd.schoollife.ui.square.bean;

import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.UserInfo;

/**
 * 回复我的贴子
 * 
 *
 */
public class MessageReplyMeThread{

	private UserInfo mUser;
	private ForumPostInfo mPostInfo;
	private ForumThreadInfo mThreadInfo;

	public MessageReplyMeThread() {
		// 只保留对 ImAppFix 的引用，不会执行
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public UserInfo getUser() {
		return mUser;
	}

	public void setUser(UserInfo mUser) {
		this.mUser = mUser;
	}

	public ForumPostInfo getPostInfo() {
		return mPostInfo;
	}

	public void setPostInfo(ForumPostInfo mPostInfo) {
		this.mPostInfo = mPostInfo;
	}

	public ForumThreadInfo getThreadInfo() {
		return mThreadInfo;
	}

	public void setThreadInfo(ForumThreadInfo mThreadInfo) {
		this.mThreadInfo = mThreadInfo;
	}

	
}
