/*
 * Group operator whose join request parses the server reply as ResultUserReqWithPolicy. The caller
 * thus receives the join result type together with any join policy the server attached.
 */
package nd.sdp.android.im.group_joinpolicy;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.GroupOperatorImpl;
import nd.sdp.android.im.contact.group.model.ResultUserReqWithPolicy;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResultWithPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

public class GroupOperatorWithPolicy extends GroupOperatorImpl {

	public GroupOperatorWithPolicy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public GroupJoinResult userJoinGroupReq(long pGrpId, String pMessage) throws GroupException
	{
		// 调用创建入群请求的接口
		ResultUserReqWithPolicy ret = nGroupHttpCom.userJoinGroupReq(pGrpId, pMessage, ResultUserReqWithPolicy.class);
		
		// Policy stays null when the reply has none. Unlike GroupJoinManager.joinGroup, this path
		// does not save the group into the local database on acceptance.
		IJoinPolicy policy = null;
		if (ret.getPolicy() != null) {
			policy = JoinPolicyFactory.INSTANCE.getPolicy(ret.getPolicy());
		}
		GroupJoinResultType type = GroupJoinResultType.getGroupJoinResultByValue(ret.getResult());
		return new GroupJoinResultWithPolicy(type, policy);
	}

}
