/*
 * Fetches the level setting of one group by appending its ID to the grade groups path, and parses
 * the GET reply into a single GroupLevelSetting.
 */
package nd.sdp.android.im.sdk.group.level.http;

import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.level.http.bean.GroupLevelSetting;

/**
 * 获取单个群组级别信息
 * <p>
 * 主要用于群组等级，获取单个群组的等级信息
 *
 */
public class GetSingleGroupLevelInfoDao extends BaseGroupDao<GroupLevelSetting> {

	/**
	 * 获取群组的等级信息
	 * @param pGid 获取等级信息的群组 ID
	 * @return 结果对象
	 * @throws GroupException 获取失败
	 */
	public GroupLevelSetting get(Long pGid) throws GroupException {
		StringBuilder builder = new StringBuilder(getResourceUri());
		builder.append("/grade/groups/");
		// pGid must be non-null, because toString on a null Long throws NullPointerException
		// before any request is made. For ID 42 the path ends in /grade/groups/42.
		builder.append(pGid.toString());
		return get(builder.toString(), null, GroupLevelSetting.class);
	}
}
