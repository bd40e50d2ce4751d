/*
 * Maps a group's join-request policy value to the action class that handles it and builds an
 * action for that policy on request. The table is filled once in the static initializer and is
 * only read afterwards.
 */
package com.nd.module_im.group.impl.joinRequest;

import android.support.annotation.Nullable;

import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;

public class GroupJoinRequestFactory {

	private static Map<Integer, Class<? extends IGroupJoinAction>> mJoinActions;
	
	static {
		mJoinActions = new HashMap<>();
		// Key -1 is not taken from GroupJoinRequestPolicy. It selects SelfGroupAction, which opens
		// the group chat instead of joining.
		mJoinActions.put(-1, SelfGroupAction.class);
		mJoinActions.put(
				GroupJoinRequestPolicy.AUTOMATIC_GRANT.getValue(), AutoGrantAction.class);
		mJoinActions.put(
				GroupJoinRequestPolicy.AUTOMATIC_REJECT.getValue(), AutoRejectAction.class);
		mJoinActions.put(
				GroupJoinRequestPolicy.MANUAL_GRANT.getValue(), ManualGrantAction.class);
		mJoinActions.put(GroupJoinRequestPolicy.NEW_POLICY_NEED.getValue(), NewJoinAction.class);
	}

	public GroupJoinRequestFactory() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * Returns null when the policy has no entry. Otherwise the mapped class is handed to
	 * ReflectUtils to build an instance, and each mapped class declares a public no-argument
	 * constructor for this.
	 */
	public static @Nullable IGroupJoinAction getRequest(int pPolicy){

		Class<? extends IGroupJoinAction> aClass = mJoinActions.get(pPolicy);

		return aClass != null ? ReflectUtils.createNoArgumentInstanceFromClass(aClass) : null;
	}
}
