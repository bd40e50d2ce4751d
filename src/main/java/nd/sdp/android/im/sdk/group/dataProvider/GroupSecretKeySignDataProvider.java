/*
 * Fetches a key signature for a secret group. getString parses a JSON request for session id,
 * ticket, group id and dentry id, builds a download-action URL under the group base URL, and posts
 * the dentry id as a JSON body. It returns the response text. Missing session id, ticket or group
 * id, malformed JSON, or a failed request all give the empty string. Update methods do nothing,
 * and the other getters, getProviderFilter included, return null.
 */
package nd.sdp.android.im.sdk.group.dataProvider;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.tool.ClientResourceTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 秘密群 获取secretKey的签名
 * 
 */

public class GroupSecretKeySignDataProvider extends KvDataProviderBase {

	public GroupSecretKeySignDataProvider() {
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
		return null;
	}

	@Override
	public String getProviderName() {
		return "com.nd.module_im.group.dataProvider.GroupSecretKeySignDataProvider";
	}

	@Override
	public Float getFloat(String key) throws NumberFormatException {
		return null;
	}

	@Override
	/**
	 * 秘密群 获取secretKey的签名
	 * @param requeststr 包含 session_id、ticket、group_id、dentry_id 的 json 字符串
	 */
	public String getString(String requeststr) {
		// Returned unchanged on every early exit and when the post fails.
		String result = "";
		// 秘密群 获取群公匙签名
		if (TextUtils.isEmpty(requeststr)) {
			return result;
		}
		String session_id = "";
		String ticket = "";
		String dentry_id = "";
		String groupId = "";
		try {
			JSONObject jsonObject = new JSONObject(requeststr);
			// optString gives an empty string for absent keys, so missing fields reach the
			// emptiness check below instead of throwing.
			session_id = jsonObject.optString("session_id");
			ticket = jsonObject.optString("ticket");
			groupId = jsonObject.optString("group_id");
			dentry_id = jsonObject.optString("dentry_id");
		} catch (JSONException e) {
			e.printStackTrace();
			return result;
		}
		// dentry_id is not checked, so a request without it is still posted, carrying an empty
		// dentry_id in the body.
		if (TextUtils.isEmpty(session_id) || TextUtils.isEmpty(ticket)
				|| TextUtils.isEmpty(groupId)) {
			return result;
		}
		// The replace calls bind to the literal path before it is joined to the base URL. Values
		// are substituted literally, and the session and ticket are URL encoded.
		String hrefUrl = GroupFactory.getBaseUrl()
				+ "/enc/groups/_gid_/actions/download?session_id=_session_id_&ticket=_ticket_"
				.replace("_gid_", groupId)
				.replace("_session_id_", Uri.encode(session_id))
				.replace("_ticket_", Uri.encode(ticket));
		ClientResource cr = new ClientResource(hrefUrl);
		ClientResourceTool.addContactHeader(cr);
		try {
			// Only ResourceException is caught here; on success the response body is returned as a
			// raw String.
			result = cr.post(new GroupSecretKeySignParams(dentry_id),
					String.class);
		} catch (ResourceException e) {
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
