/*
 * Changes a group's join verification settings with a PATCH carrying a
 * ModelModifyGroupJoinPolicyParam, and returns the resulting configuration parsed as
 * ModelGroupJoinPolicy.
 */
package nd.sdp.android.im.group_joinpolicy.dao;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;
import nd.sdp.android.im.contact.group.model.ModelModifyGroupJoinPolicyParam;
import nd.sdp.android.im.group.GroupException;

/**
 * 修改群验证配置
 * PATCH /groups/{gid}/request_policy
 */
public class ModifyJoinPolicyDao extends BaseGroupDao<ModelGroupJoinPolicy>{
	@Override
	protected String getResourceUri() {
		return GroupFactory.getBaseUrl();
	}

	public ModifyJoinPolicyDao() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 修改群验证配置
	 *
	 * @param gid 群id
	 * @param param 验证配置参数
	 * @return 设置验证信息。
	 * @throws GroupException
	 */
	public ModelGroupJoinPolicy patch(String gid, ModelModifyGroupJoinPolicyParam param)throws GroupException {
		// Uses the same /groups/{gid}/request_policy path as the read request in GetJoinPolicyDao,
		// so reading and editing address one resource and differ only in HTTP method.
		StringBuilder builder = new StringBuilder(getResourceUri());
		builder.append("/groups/")
				.append(gid)
				.append("/request_policy");
		String url = builder.toString();
		return patch(url, param, null, ModelGroupJoinPolicy.class);
	}

}
