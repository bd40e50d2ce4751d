/*
 * Returns the role data for a group as JSON. getString turns the gid string into a number and
 * looks the group up in the local cache, then through getGroup. It reads the group's role id and
 * blocks on GroupRoleManager's observable for that role, then serializes the last RoleInfo it
 * emits. Update methods do nothing and numeric getters return null. Every failure ends in the
 * empty string.
 */
package nd.sdp.android.im.sdk.group.dataProvider;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 获取用户角色权限信息的data provider
 * 
 */

public class GroupRoleDataProvider extends KvDataProviderBase {

	public static final String ProviderName = "com.nd.sdp.im.group.RoleInfoTaker";
	private List<String> mFilters = new ArrayList<String>();
	/**
	 * Application context passed to GroupRoleManager when the role is loaded.
	 */
	private Context mContext = null;

	public GroupRoleDataProvider(Context pContext) {
		if (pContext != null) {
			mContext = pContext.getApplicationContext();

		} else {
			throw new IllegalArgumentException(
					"GroupRoleDataProvider construction Error");
		}
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void upDate(Map<String, String> data) {
	}

	@Override
	public void upDate(String key, String value) {
	}

	@Override
	public List<String> getProviderFilter() {
		return mFilters;
	}

	@Override
	public String getProviderName() {
		return ProviderName;
	}

	@Override
	public Float getFloat(String key) throws NumberFormatException {
		return null;
	}

	@Override
	public String getString(String pGid) {
		String result = "";
		try {
			if (!TextUtils.isEmpty(pGid)) {
				long gid = Long.parseLong(pGid);
				// 从缓存中获取
				Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(
						gid);
				if (group == null) {
					// 从网络中获取
					group = MyGroupsProxy.getInstance().getGroup(gid);
				}
				// A role id of zero or below counts as no role. The group, possibly null, is
				// logged before the empty result is returned.
				if (group == null || group.getRoleID() <= 0) {
					GroupLogUtils.w(ProviderName,
							"get Role data Error, group:" + group);
					return result;
				}
				// toBlocking().last() waits on the calling thread until the observable completes.
				// If it completes without emitting, last() throws and the catch leaves the empty
				// result.
				RoleInfo mRole = GroupRoleManager.INSTANCE
						.getRoleByIdObservable(mContext, pGid, group.getRoleID())
						.toBlocking().last();
				result = ClientResourceUtils.turnObjectToJsonParams(mRole);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public Integer getInt(String key) throws NumberFormatException {
		return null;
	}

	@Override
	public Long getLong(String key) throws NumberFormatException {
		return null;
	}

}
