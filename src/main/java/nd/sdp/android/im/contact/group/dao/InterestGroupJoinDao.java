/*
 * Joins the group with the given id by POSTing a caller-supplied body to the join action under the
 * group recommend URL, and returns the response as a String.
 */
package nd.sdp.android.im.contact.group.dao;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.model.InterestGroupJoinRequest;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;

/**
 * 操作接口，根据给定的群id直接加入群
 */
public class InterestGroupJoinDao extends BaseGroupDao<InterestGroupJoinRequest> {

	private String mGid;

	public InterestGroupJoinDao(String gid) {
		mGid = gid;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected String getResourceUri() {
		String uri = GroupDaoConfig.getGroupRecommendUrl() + "/groups/_gid_/actions/join";
		// String.replace substitutes every "_gid_" in the joined URL; a null mGid makes it throw
		// NullPointerException.
		uri = uri.replace("_gid_" , mGid);
		return uri;
	}

	public String post(Object data) throws GroupException {
		return super.post(getResourceUri(), data, null, String.class);
	}
}
