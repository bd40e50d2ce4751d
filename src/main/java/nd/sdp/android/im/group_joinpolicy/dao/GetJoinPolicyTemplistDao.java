/*
 * Pages through the available join-policy templates with a GET that puts offset and limit in the
 * query string, returning the page as JoinPolicyTempList.
 */
package nd.sdp.android.im.group_joinpolicy.dao;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinPolicyTempList;

/**
 * 获取群加入模板列表
 */
public class GetJoinPolicyTemplistDao extends BaseGroupDao<JoinPolicyTempList>{
	@Override
	protected String getResourceUri() {
		return GroupFactory.getBaseUrl();
	}

	public GetJoinPolicyTemplistDao() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 获取加入群模板列表
	 * @param offset 偏移量
	 * @param limit 每页显示数量
	 * @return 模板列表
	 * @throws GroupException
	 */
	public JoinPolicyTempList get(int offset, int limit) throws GroupException {
		StringBuilder builder = new StringBuilder(getResourceUri());
		builder.append("/request/policy_templates");
		// The $offset and $limit values are appended without checks; for example, offset 20 and
		// limit 10 request .../request/policy_templates?$offset=20&$limit=10.
		builder.append("?$offset=").append(offset);
		builder.append("&$limit=").append(limit);
		return get(builder.toString(), null, JoinPolicyTempList.class);
	}

}
