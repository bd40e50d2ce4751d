/*
 * Supplies a group-settings menu entry for group invitations through the app-factory key/value
 * data channel. getString parses the key as JSON and looks up the group by its gid. It returns an
 * entry description only when the group exists and its tag enables the ENABLE_GROUP_INVITATION
 * business. The numeric getters return null and both upDate methods do nothing, so only string
 * reads carry data.
 */
package nd.sdp.android.im.group_invitation.appfactory.provider;

import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupSettingItemInvitationProvider extends KvDataProviderBase
{
	/**
	 * Sole entry of the filter list returned by getProviderFilter.
	 */
	private static final String FILTER_INJECT_ITEM = "com.nd.sdp.android.im.filter.group.setting"; //FILTER_INJECT 的地方
	private static final String CMP_GROUP_SHARE = "event://im_event_go_group_invitation";
	private static final String TAG="GRPSettingItemProvider";

	public GroupSettingItemInvitationProvider() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public List<String> getProviderFilter() {
		List<String> filter = new ArrayList<String>();
		filter.add(FILTER_INJECT_ITEM);
		return filter;
	}

	@Override
	public String getProviderName() {
		return this.getClass().getName();
	}

	@Override
	public String getString(String pKey) {
		// Stays null for a null key, an unknown group, a group whose tag lacks the invitation
		// business, or JSON that fails to parse or build.
		String ret = null;
		if (pKey != null) {
			try {
				String gid = new JSONObject(pKey).optString("gid");
				Group g = MyGroupsProxy.getInstance().getGroup(
						StringUtils.getLong(gid));
				if (g == null) {
					Log.w(TAG, "can't find group:"+gid);
				}
				else if (!GroupCore.isBusinessValid(g.getTag(), "ENABLE_GROUP_INVITATION")) {
					Log.w(TAG, "invitation not valid for group tag:"+g.getTag());
				}
				else {
					JSONObject json = new JSONObject(pKey);
					json.put("id", getProviderName());
					json.put("type", 0);
					json.put("url", CMP_GROUP_SHARE+"?gid=" + gid); 
					json.put("label", EnvironmentProxy
							.getContext().getString(R.string.im_chat_group_invitation));
					json.put("group", 1);
					json.put("position", 7);
					json.put("visible", true);
					ret = json.toString();				
				}
			} catch (JSONException pE) {
				pE.printStackTrace();
			}
		}
		return ret;
	}
	@Override
	public void upDate(String pKey, String pValue) {

	}
	@Override
	public Float getFloat(String pKey) throws NumberFormatException {
		return null;
	}


	@Override
	public Integer getInt(String pKey) throws NumberFormatException {
		return null;
	}

	@Override
	public void upDate(Map<String, String> pMap) {	}

	@Override
	public Long getLong(String pKey) throws NumberFormatException {
		return null;
	}

}
