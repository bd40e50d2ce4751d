/*
 * Static helpers that post a join request to a group, either to the regular group service with a
 * verification note or to the recommendation service's interest-group endpoint. Both build the
 * URL, wrap it in a ClientResource and return the server's ResultUserReq; failures surface as
 * GroupException.
 */
package nd.sdp.android.im.group_joinpolicy;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.dao.ClientResource;
import nd.sdp.android.im.contact.group.http_post_param.ApplyGroupMemberCont;
import nd.sdp.android.im.contact.group.http_post_param.JoinInterestGroupCont;
import nd.sdp.android.im.contact.group.model.ResultUserReq;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;

/**
 * 申请入群接口公共类
 */
public final class JoinPolicyHttpCom {

	public JoinPolicyHttpCom() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 向服务器发送加群申请
	 * @param gid
	 * @param message 验证消息
	 * @return
	 * @throws GroupException
	 */
	public static ResultUserReq userJoinGroupReq(long gid, String message) throws GroupException {
		// replaceAll substitutes the group id only in the path literal, before the base URL is
		// prepended; for example, gid 42 gives base + /groups/42/requests.
		String url = GroupFactory.getBaseUrl() + "/groups/_gid_/requests".replaceAll("_gid_", String.valueOf(gid));
		ClientResource cr = new ClientResource(url);
        ApplyGroupMemberCont model = new ApplyGroupMemberCont();
        model.setNote(message);
        return cr.post(model, ResultUserReq.class);
	}
	
	
	/**
	 * 向兴趣部落服务器发送加群申请
	 * @param gid
	 * @return
	 * @throws GroupException
	 */
	public static ResultUserReq userJoinInterestGroupReq(long gid,long rid) throws GroupException {
		String url = GroupDaoConfig.getGroupRecommendUrl() + "/groups/_gid_/actions/join".replaceAll("_gid_", String.valueOf(gid));
		ClientResource cr = new ClientResource(url);
		ResultUserReq req;
		// A positive rid is sent in the request body; zero or a negative rid posts with no body.
		if(rid>0){
			JoinInterestGroupCont model = new JoinInterestGroupCont(rid);
			req = cr.post(model, ResultUserReq.class);
		}else{
			req = cr.post(null, ResultUserReq.class);
		}
		return req;
	}

}
