/*
 * Answers key-value lookups for a group's conversation data. getString takes a group id as a
 * decimal string and looks the group up in the local cache, then through getGroup. It returns JSON
 * built from a GroupConvInfoResponse holding the id, conversation id and tag. The update methods
 * do nothing and the numeric getters return null, so only string lookups by group id carry data.
 * Every failure path returns the empty string instead of throwing.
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

/**
 * 群组会话相关信息 data provider （微应用使用）
 * 
 */

public class GroupConvInfoDataProvider extends KvDataProviderBase {

	public static final String ProviderName = "com.nd.sdp.im.group.GroupConvInfoProvider";
	/**
	 * Starts empty and nothing here adds to it; getProviderFilter hands back this same list
	 * instance.
	 */
	private List<String> mFilters = new ArrayList<String>();
	private Context mContext = null;

	public GroupConvInfoDataProvider(Context pContext) {
		if (pContext != null) {
			// Keeps the application context rather than the caller's, so the provider does not
			// hold on to a shorter-lived context.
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
	 * 群组会话相关信息
	 * @param pGid 群组gid
	 * @return	GroupConvInfoResponse的jsonstring
	 */
	public String getString(String pGid) {
		// The empty string is returned for blank ids, unknown groups and any exception, so callers
		// cannot tell these cases apart.
		String result = "";
		if (TextUtils.isEmpty(pGid)) {
			return result;
		}
		try {
			// A non-numeric id such as "abc" throws NumberFormatException, and the catch below
			// turns it into the empty result.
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
			int groupTag = group.getTag();
			GroupConvInfoResponse response = new GroupConvInfoResponse();
			response.setGid(pGid);
			response.setConvID(group.getConvid());
			response.setGroupType(groupTag);
			result = ClientResourceUtils.turnObjectToJsonParams(response);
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
