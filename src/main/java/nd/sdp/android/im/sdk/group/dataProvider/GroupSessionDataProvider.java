/*
 * Returns a group's content session as JSON for sharing. getString parses the gid string and looks
 * the group up locally, then through getGroup. It asks GroupHttpCom for that group's
 * GroupFileSession and serializes it. The update methods are empty and numeric getters return
 * null. Blank ids, unknown groups and any exception give the empty string.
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

import nd.sdp.android.im.contact.group.GroupHttpCom;
import nd.sdp.android.im.contact.group.groupFile.GroupFileSession;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

/**
 * 群组的会话信息 data provider 用于共享相关
 * 
 */

public class GroupSessionDataProvider extends KvDataProviderBase {

	public static final String ProviderName = "com.nd.sdp.im.group.GroupSessionProvider";
	/**
	 * Empty filter list, returned as is by getProviderFilter.
	 */
	private List<String> mFilters = new ArrayList<String>();
	private Context mContext = null;

	public GroupSessionDataProvider(Context pContext) {
		if (pContext != null) {
			mContext = pContext.getApplicationContext();

		} else {
			throw new IllegalArgumentException(
					"GroupSessionProvider construction Error");
		}
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void upDate(Map<String, String> map) {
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
	/**
	 * 获取群组的会话Session信息
	 * @param pGid 群组gid
	 * @return	返回 {@link GroupFileSession}的jsonstring
	 */
	public String getString(String pGid) {
		String result = "";
		if (TextUtils.isEmpty(pGid)) {
			return result;
		}
		try {
			// Parsing first means a non-numeric id fails before any cache or network lookup.
			long gid = Long.parseLong(pGid);
			// 从缓存中获取
			Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(gid);
			if (group == null) {
				// 从网络中获取
				group = MyGroupsProxy.getInstance().getGroup(gid);
			}
			if (group == null) {
				GroupLogUtils.w(ProviderName, "group is null");
				return result;
			}
			// The session is requested with the gid read from the resolved group. Any exception
			// from this call or from serialization is caught below and leaves the empty result.
			GroupFileSession session = GroupHttpCom.getInstance()
					.getGroupsContentSession(group.getGid());
			result = ClientResourceUtils.turnObjectToJsonParams(session);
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
