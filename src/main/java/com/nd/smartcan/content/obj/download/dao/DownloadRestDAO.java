/*
 * Fetches dentry metadata from the content service REST API by id or by path, and binds
 * encryptions to a temporary URL. Both lookups build a request URL from the service's API host and
 * append either token-based or session-based auth parameters. They send it through CsRequest and
 * then inspect the JSON reply: a body with dentry_id is mapped to a Dentry, a body with code
 * yields that error value, and anything else yields null. bindEncryption instead sends a JSON body
 * listing the decryptor factory's encryptions and maps the reply to a Secretkey.
 */
package com.nd.smartcan.content.obj.download.dao;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.decrypt.DecryptorFactory;
import com.nd.smartcan.content.obj.decrypt.Secretkey;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadRestDAO {

	private static final String TAG = DownloadRestDAO.class.getSimpleName();

	public DownloadRestDAO() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * 根据条目ID，在云中查找获取Dentry数据对象
	 * @param dentryId 条目ID
	 * @return 返回的条目对象，或服务端返回的错误码
	 */
	public final Object getByDentryId(final String serviceName, String dentryId, IGetSession getSession, IGetToken getToken) throws Exception {
		// Stays null when the reply has neither dentry_id nor code, or when mapping the reply to
		// Dentry fails.
		Object dentry = null;
		
		// Example: serviceName svc and dentryId abc give <apiHost>dentries/abc?serviceName=svc,
		// where the host comes from HostUtils for that service.
		String strUrl = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/" + dentryId + "?serviceName=" + serviceName;
		// Token auth takes precedence: when getToken is set, getSession is ignored, and when both
		// are null no auth parameters are appended.
		if (getToken != null) {
			// Asks for a READ_ID token scoped to this dentry id, passing no path and
			// serviceName=svc as the last argument.
			TokenInfo tokenInfo = getToken.getToken(IGetToken.TokenType.READ_ID, null, dentryId, "serviceName=" + serviceName);
			if (tokenInfo == null) {
				throw new Exception("tokenInfo must not be null");
			}
			// Each of token, policy and dateTime must be non-empty; any missing field aborts with
			// an Exception before a request is sent.
			if (tokenInfo.token == null || tokenInfo.token.equals("")) {
				throw new Exception("token must not be null");
			}
			if (tokenInfo.policy == null || tokenInfo.policy.equals("")) {
				throw new Exception("policy must not be null");
			}
			if (tokenInfo.dateTime == null || tokenInfo.dateTime.equals("")) {
				throw new Exception("date_time must not be null");
			}
			// Only dateTime is URL-encoded here; token and policy go in as returned, e.g.
			// &token=T&policy=P&date=<encoded dateTime>.
			strUrl += "&token=" + tokenInfo.token + "&policy=" + tokenInfo.policy + "&date=" + Utils.urlEncode(tokenInfo.dateTime);
		}
		else if (getSession != null){
			String session = String.valueOf(getSession.getSession());
			strUrl += "&session=" + session;
		}
		
		CsRequest request = new CsRequest(strUrl);

        String result = null;
        try {
            // A ResourceException propagates to the caller.
            result = request.request(0);
        } catch (ResourceException e) {
            throw e;
        }

		JSONObject object = null;
        try {
            object = new JSONObject(result);
        } catch (JSONException e) {
            throw e;
        }
		// The presence of dentry_id marks a successful lookup; the whole reply, not just this
		// field, is mapped to Dentry.
		if(object.has("dentry_id")){
            try {
                dentry = JsonUtils.json2pojo(result, Dentry.class);
            } catch (IOException e){
                // A mapping failure is only printed, so the method then returns null rather than
                // throwing.
                e.printStackTrace();
            }
		}
		else if(object.has("code")){
            try {
                dentry = object.get("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
		return dentry;
	}
	/**
	 * 根据文件路径查找获取Dentry信息
	 * @param path 条目路径
	 * @return 返回条目实例化对象，或服务端返回的错误码
	 */
	public final Object getByPath(final String serviceName, final String path, IGetSession getSession, IGetToken getToken) throws Exception {
		// Same result contract as getByDentryId: a Dentry, the error code value, or null.
		Object dentry = null;
		// Looks up by path; path goes into the query string URL-encoded.
		String strUrl = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/get?path=" + Utils.urlEncode(path) + "&serviceName=" + serviceName;
		if (getToken != null) {
			// Path lookups request a READ_PATH token scoped to the path with no dentry id, unlike
			// the READ_ID token used by getByDentryId.
			TokenInfo tokenInfo = getToken.getToken(IGetToken.TokenType.READ_PATH, path, null, "serviceName=" + serviceName);
			if (tokenInfo == null) {
				throw new Exception("tokenInfo must not be null");
			}
			if (tokenInfo.token == null || tokenInfo.token.equals("")) {
				throw new Exception("token must not be null");
			}
			if (tokenInfo.policy == null || tokenInfo.policy.equals("")) {
				throw new Exception("policy must not be null");
			}
			if (tokenInfo.dateTime == null || tokenInfo.dateTime.equals("")) {
				throw new Exception("date_time must not be null");
			}
			// Same validation and parameter order as the id lookup; the path itself is already
			// encoded into the base URL.
			strUrl += "&token=" + tokenInfo.token + "&policy=" + tokenInfo.policy + "&date=" + Utils.urlEncode(tokenInfo.dateTime);
		}
		else if (getSession != null){
			String session = String.valueOf(getSession.getSession());
			strUrl += "&session=" + session;
		}

		CsRequest csRequest = new CsRequest(strUrl);

        String result = null;
        try {
            result = csRequest.request(0);
        } catch (ResourceException e) {
            throw e;
        }

        JSONObject object = null;
        try {
            object = new JSONObject(result);
        } catch (JSONException e) {
            throw e;
        }
        // Reply handling mirrors getByDentryId: dentry_id means a Dentry, code means an error
        // value, otherwise null.
        if(object.has("dentry_id")){
            try {
                dentry = JsonUtils.json2pojo(result, Dentry.class);
            } catch (IOException e){
                e.printStackTrace();
            }
        }
		else if(object.has("code")){
            try {
                dentry = object.get("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

		return dentry;
	}

	/**
	 * Returns null, not an exception, when the reply lacks either encryption or secret_key.
	 */
	public final Secretkey bindEncryption(final String serviceName, final String tempUrl) throws Exception {
		// Uses the protection API host rather than the plain API host used by the dentry lookups.
		String url = HostUtils.getProtectionApiHost(serviceName, "${ContentBaseUrl}") + "urls/actions/bindEncryption";
        HashMap param = new HashMap();
        param.put("temp_url", tempUrl);
        param.put("encryptions", DecryptorFactory.getInstance().getEncryptions());
        String paramJsonStr = JsonUtils.map2jsonStr(param);
		CsRequest csRequest = new CsRequest(url);
		// The JSON body carries the keys temp_url and encryptions and is attached before the
		// request is sent.
		csRequest.setData(paramJsonStr);

        String result = csRequest.request(1);

        // A non-JSON reply throws JSONException to the caller; request failures also propagate
        // unchanged.
        JSONObject object = new JSONObject(result);
        if(object.has("encryption") && object.has("secret_key")){
            return JsonUtils.json2pojo(result, Secretkey.class);
        }else{
            return null;
        }
	}
}
