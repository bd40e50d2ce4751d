/*
 * Action mapped to key -1 in GroupJoinRequestFactory. It shows the start-chat label, is always
 * valid and keeps no state. On click it opens the chat screen for the group.
 */
package com.nd.module_im.group.impl.joinRequest;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.group.presenter.IJoinGroupPresenter;
import com.nd.sdp.imapp.fix.ImAppFix;

public class SelfGroupAction implements IGroupJoinAction {

	public SelfGroupAction() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public String getText(@NonNull Context pContext) {
		return pContext.getString(R.string.im_chat_search_group_detail_activity_start_chat);
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public void onClick(@NonNull Activity pActivity, final IJoinGroupPresenter.IView pView, final long pGid) {

		// The numeric group id is passed as its decimal string, so 1001 becomes "1001". The view
		// argument is not used.
		ChatActivityJumpUtils.getInstance().goChatActivity(pActivity, String.valueOf(pGid), "", "", true);
	}

	@Override
	public void release() {
	}
}
