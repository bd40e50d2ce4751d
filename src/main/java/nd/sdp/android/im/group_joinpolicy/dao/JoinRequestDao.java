/*
 * Submits a JoinRequest for a group whose id is fixed at construction and returns the server's
 * answer parsed as ResultUserReqWithPolicy.
 */
package nd.sdp.android.im.group_joinpolicy.dao;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.contact.group.model.ResultUserReqWithPolicy;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinRequest;

/**
 * 加群请求接口
 * POST /groups/{gid}/requests
 */
public class JoinRequestDao extends BaseGroupDao<ResultUserReqWithPolicy>{
	private String mGid;

	public JoinRequestDao(String gid){
		mGid = gid;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	protected String getResourceUri() {
		StringBuilder sb = new StringBuilder(GroupFactory.getBaseUrl());
		sb.append("/groups/").append(mGid).append("/requests");
		return sb.toString();
	}
	
	public ResultUserReqWithPolicy post(JoinRequest request) throws GroupException{
		// Reuses getResourceUri, so the target is always the group bound in the constructor; for
		// example, gid 7 posts the request object to base + /groups/7/requests.
		return post(getResourceUri(),request,null,ResultUserReqWithPolicy.class);
	}
}
