/*
 * Step-20 sub-action, valid for every tag, that performs the actual group creation and returns the
 * created Group. The checks run in a fixed order, each throwing: network, a null parameter map, a
 * missing or empty group_name, null or empty member uris, and a missing msg_policy key. It then
 * reads the policy, optional role template, introduction and uuid. All the remaining entries are
 * passed on as extra parameters to MyGroupsProxy.createGroup.
 */
package com.nd.module_im.group.impl.createGroup;

import android.app.Activity;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.im.extend_group.ICreateGroupSubAction;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;

/**
 * 最后一步创建动作
 */
@Keep
@Service(ICreateGroupSubAction.class)
public class CreateGroupFinalAction implements ICreateGroupSubAction<Group> {
	private static final String TAG = "CreateGroupFinalAction";

	@Override
	public int getStep() {
		return 20;
	}

	@Override
	public int getPriority() {
		return 0;
	}

	@Override
	public boolean isValidForTag(int pTag) {
		return true;
	}

	@Override
	public Group onAction(Activity pStartActivity, ArrayList<String> pUris, Map<String, Serializable> pParam, int pRequestCode) throws Exception {
		// 检查网络
		if (!NetworkUtils.isNetworkAvaiable(pStartActivity)) {
			// The exception message is the localised network error string, so callers can show it
			// directly.
			throw new Exception(pStartActivity.getString(R.string.common_network_not_available));
		}
		if (pParam == null) {
			throw new IllegalArgumentException("param is null");
		}
		// 取出群名称
		String name = (String) pParam.get("group_name");
		// 群名称非空判断
		if (TextUtils.isEmpty(name)) {
			throw new IllegalArgumentException("group name is null");
		}
		// 成员列表非空判断
		if (pUris == null  || pUris.isEmpty()){
			Logger.e(TAG, "member uris is null or empty");
			throw new IllegalArgumentException("member uris is null or empty");
		}
		if (!pParam.containsKey("msg_policy")) {
			throw new IllegalArgumentException("msg policy not set");
		}

		// msg_policy must be stored as an Integer, otherwise this cast throws ClassCastException;
		// containsKey only proves the key is there, not that its value is non-null.
		GroupMsgPolicy msgPolicy = GroupMsgPolicy.getGroupMsgPolicyByValue((Integer) pParam.get("msg_policy"));
		// 创建角色模板id，可以为null
		String roleTemplateId = (String) pParam.get("role_template_id");

        String introduction = (String) pParam.get("introduction");
		// uuid单独传给创建群接口
		String uuid = (String) pParam.get("uuid");
		// 将uuid移出参数
		pParam.remove("uuid");
        // 向业务层传递参数
		Map<String, Object> extraParams = new HashMap<>();
		// Copies every remaining entry, including group_name, msg_policy, role_template_id and
		// introduction, even though some are also passed as separate arguments.
		extraParams.putAll(pParam);
		return MyGroupsProxy.getInstance().createGroup(name,
                introduction,
				pUris,
				msgPolicy,
				extraParams,
				roleTemplateId, uuid);
	}
}
