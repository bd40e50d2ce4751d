/*
 * Fetches every group level setting with one GET on the grade settings path under the base
 * resource URI, and parses the reply into a GroupLevelInfoList.
 */
package nd.sdp.android.im.sdk.group.level.http;

import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.level.http.bean.GroupLevelInfoList;

/**
 * 获取所有级别信息
 * <p>
 * 主要用于群等级，获取所有级别信息
 *
 */
public class GetGroupLevelInfoDao extends BaseGroupDao<GroupLevelInfoList> {

	/**
	 * 获取所有等级信息
	 * @param isNeedExpired 是否需要得到过期格式
	 * @return 结果对象
	 * @throws GroupException 获取失败
	 */
	public GroupLevelInfoList get(boolean isNeedExpired) throws GroupException {
		StringBuilder builder = new StringBuilder(getResourceUri());
		builder.append("/grade/settings");
		// The query flag is always sent, so the URL ends in either ?expired=true or
		// ?expired=false.
		if (isNeedExpired) {
			builder.append("?expired=true");
		} else {
			builder.append("?expired=false");
		}
		return get(builder.toString(), null, GroupLevelInfoList.class);
	}
}
