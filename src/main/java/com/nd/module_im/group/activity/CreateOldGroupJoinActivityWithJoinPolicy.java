/*
 * Screen for creating an old-style group with a chosen join-request policy, built on
 * CreateGroupJoinBaseActivity. start packs members and parameters into the Intent, initData
 * creates the presenter and embeds OldGroupJoinFragment in the container, and addExtraParams adds
 * the fragment's selected policy to the create request.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.fragment.OldGroupJoinFragment;
import com.nd.module_im.group.presenter.impl.CreateGroupJoinBasePresenter;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;

/**
 * 入群策略.
 */
public class CreateOldGroupJoinActivityWithJoinPolicy extends CreateGroupJoinBaseActivity {

	private OldGroupJoinFragment mOldGroupJoinFragment;

	public CreateOldGroupJoinActivityWithJoinPolicy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 调用基类，并传值.
	 */
	public static void start(Activity context, ArrayList<String> pUris,Map<String, Serializable> pParam, int requestCode) {
		// The caller receives RESULT_OK through requestCode after a successful creation.
		Intent intent = new Intent(context, CreateOldGroupJoinActivityWithJoinPolicy.class);
		addParamToIntent(pUris, pParam, intent);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		mTvVerificationMode.setText(R.string.im_chat_group_join_verification_mode);
		if (mFragmentManager == null) {
			mFragmentManager = getSupportFragmentManager();
		}
		if (mPresenter == null) {
			mPresenter = new CreateGroupJoinBasePresenter(this);
		}

		// The fragment is created with AUTOMATIC_GRANT preselected only on a fresh start; after
		// recreation the restored fragment is looked up instead of adding a second one.
		if (savedInstanceState == null) {
			mOldGroupJoinFragment = OldGroupJoinFragment.getInstance(GroupJoinRequestPolicy.AUTOMATIC_GRANT);
			mFragmentManager.beginTransaction().replace(R.id.fl_container, mOldGroupJoinFragment).commit();
		} else {
			mOldGroupJoinFragment = (OldGroupJoinFragment) mFragmentManager.findFragmentById(R.id.fl_container);
		}
	}

	@Override
	protected void addExtraParams(Map<String, Serializable> pParams) {
		// The join_request_policy_old key is added only when the fragment exists and has a
		// selected policy; otherwise the request is sent without it.
		if (mOldGroupJoinFragment != null) {
			GroupJoinRequestPolicy groupJoinRequestPolicy = mOldGroupJoinFragment.getGroupJoinRequestPolicy();
			if (groupJoinRequestPolicy != null) {
				pParams.put("join_request_policy_old", groupJoinRequestPolicy.getValue());
			}
		}
	}

}
