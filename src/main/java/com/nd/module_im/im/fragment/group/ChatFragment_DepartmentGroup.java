/*
 * Department group chat screen that differs from the base group chat only in using a
 * department-group presenter, which it attaches and also sets as the chat presenter.
 */
package com.nd.module_im.im.fragment.group;

import com.nd.module_im.im.presenter.impl.ChatFragment_DepartmentGroupPresenter;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 部门群聊
 */
public class ChatFragment_DepartmentGroup extends ChatFragment_Group {
	public ChatFragment_DepartmentGroup() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected void initPresenter() {
		mGroupPresenter = new ChatFragment_DepartmentGroupPresenter();
		mGroupPresenter.onViewAttached(this);
		mChatPresenter = mGroupPresenter;
	}
}
