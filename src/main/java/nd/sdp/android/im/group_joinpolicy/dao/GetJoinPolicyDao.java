/*
 * Reads a group's join verification settings with a GET to the group service and maps the response
 * onto ModelGroupJoinPolicy through the inherited get helper.
 */
package nd.sdp.android.im.group_joinpolicy.dao;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;
import nd.sdp.android.im.group.GroupException;

/**
 * 获取群验证配置
 * GET /groups/{gid}/request_policy
 */
public class GetJoinPolicyDao extends BaseGroupDao<ModelGroupJoinPolicy>{
	@Override
	protected String getResourceUri() {
		return GroupFactory.getBaseUrl();
	}

	public GetJoinPolicyDao() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 获取群验证配置
	 * @param gid 群id
	 * @return 验证配置
	 * @throws GroupException
	 */
	public ModelGroupJoinPolicy get(String gid) throws GroupException {
		// The path is built by plain appending, so gid is inserted as given; for example, gid 1001
		// yields base + /groups/1001/request_policy.
		StringBuilder builder = new StringBuilder(getResourceUri());
		builder.append("/groups/")
				.append(gid)
				.append("/request_policy");
		return get(builder.toString(), null, ModelGroupJoinPolicy.class);
	}

}
