/*
 * Static facade over the join-policy DAOs: each method builds a new DAO for a single call and
 * returns its result. Any GroupException from a DAO reaches the caller. Group ids travel as
 * strings here; the session and join-request DAOs take the group id in their constructor, while
 * the others take their arguments per call. GroupJoinManager calls this class for the policy,
 * session, modify and join-request operations.
 */
package nd.sdp.android.im.group_joinpolicy;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.model.JoinOrder;
import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;
import nd.sdp.android.im.contact.group.model.ModelModifyGroupJoinPolicyParam;
import nd.sdp.android.im.contact.group.model.ResultUserReqWithPolicy;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.group_joinpolicy.dao.GetJoinPolicyDao;
import nd.sdp.android.im.group_joinpolicy.dao.GetJoinPolicyTempDao;
import nd.sdp.android.im.group_joinpolicy.dao.GetJoinPolicyTemplistDao;
import nd.sdp.android.im.group_joinpolicy.dao.GroupJoinSessionDao;
import nd.sdp.android.im.group_joinpolicy.dao.JoinRequestDao;
import nd.sdp.android.im.group_joinpolicy.dao.ModifyJoinPolicyDao;
import nd.sdp.android.im.group_joinpolicy.dao.PostJoinOrderDao;
import nd.sdp.android.im.sdk.group.invitation.CsSession;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinOrderInfo;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinPolicyTempList;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinRequest;

public class GroupJoinDaoManager {

	public GroupJoinDaoManager() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Pages through the policy template list with offset and limit passed through unchanged.
	 */
	public static JoinPolicyTempList getJoinPolicyTemplist(int offset, int limit) throws GroupException {
		GetJoinPolicyTemplistDao dao = new GetJoinPolicyTemplistDao();
		return dao.get(offset, limit);
	}
	
	public static ModelGroupJoinPolicy getJoinPolicyTemp(String policyId) throws GroupException {
		GetJoinPolicyTempDao dao = new GetJoinPolicyTempDao();
		return dao.get(policyId);
	}
	
	/**
	 * Same lookup as getJoinPolicyTemp, but returns the DAO's string form instead of a model.
	 */
	public static String getJoinPolicyTempInString(String policyId) throws GroupException {
		GetJoinPolicyTempDao dao = new GetJoinPolicyTempDao();
		return dao.getInString(policyId);		
	}
	
	public static ModelGroupJoinPolicy getJoinPolicy(String gid) throws GroupException {
		GetJoinPolicyDao dao = new GetJoinPolicyDao();
		return dao.get(gid);
	}

	/**
	 * Sends the change as a patch and returns the policy model the DAO gives back.
	 */
	public static ModelGroupJoinPolicy modifyJoinPolicy(String gid, ModelModifyGroupJoinPolicyParam param) throws GroupException {
		ModifyJoinPolicyDao dao = new ModifyJoinPolicyDao();
		return dao.patch(gid, param);
	}

	/**
	 * Posts a join order against a template id and returns the resulting order info.
	 */
	public static JoinOrderInfo joinOrder(String templateId, JoinOrder data) throws GroupException {
		PostJoinOrderDao dao = new PostJoinOrderDao();
		return dao.post(templateId, data);
	}

	//获取入群会话
	public static CsSession getJoinSession(String pGrpID) throws GroupException {
		GroupJoinSessionDao dao = new GroupJoinSessionDao(pGrpID);
		return dao.getSession();
	}

	//执行入群请求
	public static ResultUserReqWithPolicy joinGroupRequest(String pGrpID, JoinRequest content) throws GroupException {
		JoinRequestDao dao = new JoinRequestDao(pGrpID);
		return dao.post(content);
	}

}
