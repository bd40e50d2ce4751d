/*
 * Decides, for each group, whether the current user may tick it in a selection list.
 * getCheckableGroupInfo runs the role-level check first and runs the permission check only if the
 * role check passes. Both checks get the user's role through getRoleInfo. The constructor fields
 * set the required role level, the required permission string, and whether groups that fail are
 * still listed.
 */
package com.nd.module_im.group.presenter.impl;

import android.text.TextUtils;

import com.nd.module_im.group.bean.GroupWithFlag;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public class BaseSelGroupPresenter {

	protected String mPermisson;
	/**
	 * 0 means no role requirement, 1 means owner or a role allowed to operate the group AD, and 2
	 * means owner only; any other value fails once role info is found.
	 */
	protected int mAdRoleValue = 0;
	protected boolean mNeedUnCheckableGroupVisiable = true;
	
	public BaseSelGroupPresenter(int adRole, String permission, boolean pNeedUnCheckableGroupVisiable) {
		mAdRoleValue = adRole;
		mPermisson = permission;
		mNeedUnCheckableGroupVisiable = pNeedUnCheckableGroupVisiable;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	// 是否允许勾选
	protected boolean isPermissAllowCheck(Group group) {
		boolean b = false;
		do {
			// An empty required permission lets every group pass without looking up a role.
			if (TextUtils.isEmpty(mPermisson)) {
				b = true;
				break;
			}
			
			RoleInfo roleInfo = getRoleInfo(group);
			if (roleInfo == null) {
				break;
			}
			
			List<String> list = roleInfo.getPermList();
			if (list == null || list.isEmpty()) {
				break;
			}
			
			b = list.contains(mPermisson);
		} while (false);
		
		return b;
	}

	private RoleInfo getRoleInfo(Group group) {
		// Prefers the role info carried on the group and falls back to GroupRoleManager only when
		// it is missing, keyed by the gid as a string and the group's role id.
		RoleInfo roleInfo = group.getMyRoleInfo();
		if (roleInfo == null) {
			roleInfo = GroupRoleManager.INSTANCE.getRoleById(AppFactory.instance().getIApfApplication().getApplicationContext(), group.getGid() + "", group.getRoleID());
		}
		if (roleInfo == null) {
			Logger.e("isPermissAllowCheck", "roleinfo is null " + group.getGid());
		}
		
		return roleInfo;
	}

	// 是否允许勾选
	protected boolean isAllowCheck(Group group) {
		boolean b = false;
		
		do {
			if (mAdRoleValue == 0) {
				b = true;
				break;
			}
			
			RoleInfo roleInfo = getRoleInfo(group);
			if (roleInfo == null) {
				break;
			}
					
			// Example: with mAdRoleValue 1, a non-owner whose role allows operating the group AD
			// passes; with 2, the same user fails.
			if (mAdRoleValue == 1) {
				b = roleInfo.isOwner() || roleInfo.isAllowOperateGroupAD();
			}
			else if (mAdRoleValue == 2) {
				b = roleInfo.isOwner();
			}
			
		} while(false);
		
		return b;
	}

	// 得到群组可勾选信息
	protected List<GroupWithFlag> getCheckableGroupInfo(List<Group> originData) {
		List<GroupWithFlag> list = new ArrayList<GroupWithFlag>();
		for (Group group : originData) {
			// 是否允许勾选
			boolean adCheck = isAllowCheck(group);
			
			// 是否允许勾选，角色条件满足后才判断具体权限
			if (adCheck) {
				adCheck = isPermissAllowCheck(group);
			}
			
			// When unchecked groups are hidden, failing groups are dropped; otherwise they are
			// kept with a false flag, and the output keeps the input order.
			if (adCheck || mNeedUnCheckableGroupVisiable) {
				list.add(new GroupWithFlag(group, adCheck));
			}
		}
		
		return list;
	}

	
}
