/*
 * Marks a recommended group as not of interest by POSTing a caller-supplied body to its uninterest
 * action, and returns the raw String response.
 */
package nd.sdp.android.im.contact.group.dao;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.model.InterestGroupUninterestRequest;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;

/**
 * 屏蔽推荐群
 */
public class InterestGroupUninterestDao extends BaseGroupDao<InterestGroupUninterestRequest> {

	private long mGid;

	public InterestGroupUninterestDao(long gid) {
		mGid = gid;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public String post(Object data) throws GroupException {
		return super.post(getResourceUri(), data, null, String.class);
	}

	@Override
	protected String getResourceUri() {
		String uri = GroupDaoConfig.getGroupRecommendUrl() + "/groups/_gid_/actions/uninterest";
		// The numeric id is turned into text first, so gid 123 gives recommend URL +
		// "/groups/123/actions/uninterest".
		uri = uri.replace("_gid_" , String.valueOf(mGid));
		return uri;
	}
}
