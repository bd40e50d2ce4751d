/*
 * Fetches one join-policy template by id from the group service, either parsed into
 * ModelGroupJoinPolicy or as the raw response string. Both methods build the same URL and differ
 * only in the result type passed to the inherited get helper.
 */
package nd.sdp.android.im.group_joinpolicy.dao;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;
import nd.sdp.android.im.group.GroupException;

/**
 * 获取群加入模板配置
 */
public class GetJoinPolicyTempDao extends BaseGroupDao<ModelGroupJoinPolicy>{
	@Override
	protected String getResourceUri() {
		return GroupFactory.getBaseUrl();
	}

	public GetJoinPolicyTempDao() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 获取加入群模板配置
	 * @param id 模板id
	 * @return 模板配置
	 * @throws GroupException
	 */
	public ModelGroupJoinPolicy get(String id) throws GroupException {
		StringBuilder builder = new StringBuilder(getResourceUri());
		builder.append("/request/policy_templates");
		builder.append("/").append(id);
		return get(builder.toString(), null, ModelGroupJoinPolicy.class);
	}

    /**
     * Same request as get, but asks the helper for String, so the body comes back unparsed.
     */
    public String getInString(String id) throws GroupException {
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/request/policy_templates");
        builder.append("/").append(id);
        return get(builder.toString(), null, String.class);
    }

}
