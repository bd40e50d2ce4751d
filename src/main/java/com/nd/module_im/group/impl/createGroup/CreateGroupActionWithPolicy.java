/*
 * Create-group sub-action registered through @Service for step 10 with priority 10. It is valid
 * only when GroupCore reports the ENABLE_GROUP_REQUEST_POLICY business flag for the tag. Its
 * action opens a join-policy screen, choosing the advanced or the old verification page, and
 * returns no result. CreateGroupSimpleAction declares the same step with priority 0.
 */
package com.nd.module_im.group.impl.createGroup;

import android.app.Activity;
import android.support.annotation.Keep;

import com.nd.android.im.extend_group.ICreateGroupSubAction;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.group.activity.CreateGroupJoinActivityWithJoinPolicy;
import com.nd.module_im.group.activity.CreateOldGroupJoinActivityWithJoinPolicy;
import com.nd.sdp.android.serviceloader.annotation.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import nd.sdp.android.im.GroupCore;

/**
 * Join policy activity的sub action
 */
@Keep
@Service(value = ICreateGroupSubAction.class)
public class CreateGroupActionWithPolicy implements ICreateGroupSubAction<Void>{
	/** 群加入原因活动启动的Step */
	public static final int SET_JOIN_POLICY_STEP = 10;
	@Override
	public int getStep() {
		return SET_JOIN_POLICY_STEP;
	}

	@Override
	public int getPriority() {
		return 10;
	}

	@Override
	public boolean isValidForTag(int pTag) {
		return GroupCore.isBusinessValid(pTag, "ENABLE_GROUP_REQUEST_POLICY");
	}

	@Override
	public Void onAction(Activity pStartActivity, ArrayList<String> pUris, Map<String, Serializable> pParam, int pRequestCode) throws Exception {
		// Both activities get the same arguments; only the page style differs, depending on
		// whether advanced group verification is enabled.
		if (CompPage_GroupDetail.isUseAdvancedGroupVerification()) {
			CreateGroupJoinActivityWithJoinPolicy.start(pStartActivity, pUris, pParam, pRequestCode);
		} else {
			CreateOldGroupJoinActivityWithJoinPolicy.start(pStartActivity, pUris, pParam, pRequestCode);
		}
		return null; // always null
	}

}
