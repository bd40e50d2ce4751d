/*
 * Action for groups that reject every join request. It shows the not-allowed label and reports
 * itself invalid. Its click and release do nothing, and it holds no state.
 */
package com.nd.module_im.group.impl.joinRequest;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.presenter.IJoinGroupPresenter;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AutoRejectAction implements IGroupJoinAction {

	public AutoRejectAction() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public String getText(@NonNull Context pContext) {
		return pContext.getString(R.string.im_chat_search_group_detail_activity_not_allow_join);
	}

	/**
	 * Returning false marks the option as not usable, which matches its label.
	 */
	@Override
	public boolean isValid() {
		return false;
	}

	@Override
	public void onClick(@NonNull Activity pActivity, final IJoinGroupPresenter.IView pView, final long pGid) {
		//不做任何处理
	}

	@Override
	public void release() {
		//不作任何处理
	}
}
