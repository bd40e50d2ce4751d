/*
 * Higher-level join-policy operations that take numeric group ids, convert them to strings for
 * GroupJoinDaoManager and turn the returned models into SDK types. Reading or modifying a policy
 * wraps the model in a GroupJoinPolicy. Joining maps the server result to a GroupJoinResultType.
 * When the request is accepted at once, it also refreshes the group and its members into the local
 * database before returning.
 */
package nd.sdp.android.im.group_joinpolicy;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;
import nd.sdp.android.im.contact.group.model.ModelModifyGroupJoinPolicyParam;
import nd.sdp.android.im.contact.group.model.ResultUserReqWithPolicy;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.invitation.CsSession;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResultWithPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinRequest;

public class GroupJoinManager {

	public GroupJoinManager() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static GroupJoinPolicy getJoinPolicy(long pGrpId) throws Exception {
		ModelGroupJoinPolicy modelJoinPolicy = GroupJoinDaoManager.getJoinPolicy(String.valueOf(pGrpId));
        // Returns null when the DAO returns no policy, rather than an empty GroupJoinPolicy.
        if (modelJoinPolicy == null) {
        	return null;
        }
		else {
			GroupJoinPolicy joinPolicy = new GroupJoinPolicy();
			joinPolicy.setfromJoinPolicy(modelJoinPolicy);
			return joinPolicy;
		}		
	}

	//获取入群会话
	public static CsSession getJoinSession(String pGrpID) throws Exception {
		return GroupJoinDaoManager.getJoinSession(pGrpID);
	}

	public static GroupJoinPolicy modifyJoinPolicy(GroupJoinPolicy joinStrategy, long pGrpId) throws Exception {
		// Only a strategy holding exactly one policy that is selected is sent. A null strategy,
		// zero or two or more policies, or an unselected one returns null with no DAO call.
		if (joinStrategy == null || joinStrategy.getJoinPolicys().size() != 1 || !joinStrategy.getJoinPolicys().get(0).isSelected()) {
			return null;
		}
		ModelModifyGroupJoinPolicyParam param = new ModelModifyGroupJoinPolicyParam();
		param.setFromJoinStrategy(joinStrategy);
        ModelGroupJoinPolicy response = GroupJoinDaoManager.modifyJoinPolicy(String.valueOf(pGrpId), param);
        GroupJoinPolicy task = new GroupJoinPolicy();
		task.setfromJoinPolicy(response);
		return task;
	}

	//执行入群请求
	public static GroupJoinResult joinGroup(long pGrpId, JoinRequest joinRequest) throws Exception {
		// 调用创建入群请求的接口
		ResultUserReqWithPolicy ret = GroupJoinDaoManager.joinGroupRequest(String.valueOf(pGrpId), joinRequest);

		// On immediate acceptance the group is fetched from the network and its member list saved
		// before the group itself. If the fetch returns null nothing is saved, but the result is
		// still returned.
		if (GroupJoinResultType.getGroupJoinResultByValue(ret.getResult()) == GroupJoinResultType.GroupJoinAccepted) {
			GroupOperator oper = GroupFactory.getGroupOperator(pGrpId);
			Group grp = oper.getGroupFromNet(pGrpId);
			if (grp != null) {
				oper.dbSaveGroupMemberList(pGrpId, grp.getMembersAll());
				oper.dbSaveGroup(grp);
			}
		}
		IJoinPolicy iJoinPolicy = null;
		// The result carries a policy only when the server sent one; otherwise it is built with a
		// null policy.
		if (ret.getPolicy() != null) {
			iJoinPolicy = JoinPolicyFactory.INSTANCE.getPolicy(ret.getPolicy());
		}
		GroupJoinResultType type = GroupJoinResultType.getGroupJoinResultByValue(ret.getResult());
		return new GroupJoinResultWithPolicy(type, iJoinPolicy);
	}
	
}
