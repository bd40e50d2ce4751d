/*
 * Join action for groups that grant requests automatically. It shows the join-chat label and is
 * always valid. On click it sends the join for the group id through an AutoGrantPresenter bound to
 * the view.
 */
package com.nd.module_im.group.impl.joinRequest;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.presenter.AutoGrantPresenter;
import com.nd.module_im.group.presenter.IJoinGroupPresenter;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AutoGrantAction implements IGroupJoinAction {

	private AutoGrantPresenter mPresenter;

	public AutoGrantAction() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public String getText(@NonNull Context pContext) {
		return pContext.getString(R.string.im_chat_search_group_detail_activity_join_chat);
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public void onClick(@NonNull Activity pActivity, final IJoinGroupPresenter.IView pView, final long pGid) {

		// The presenter is created on the first click and reused for later clicks, so it stays
		// bound to the view passed on that first click.
		if(mPresenter == null){
			mPresenter = new AutoGrantPresenter(pView);
		}

		mPresenter.join(pGid);
	}

	@Override
	public void release() {

		// Clearing the field after release lets a later click build a fresh presenter.
		if(mPresenter != null){
			mPresenter.release();
			mPresenter = null;
		}
	}
}
