/*
 * Builds request pieces for the content service. addSdpInfo stamps a request with the app id, both
 * inside a JSON parameter and as a header. urlAddTokenParams fetches a TokenInfo through
 * TokenCacheManager and appends its token, policy and date to a url. urlAddParam appends one
 * encoded query pair, and map2HeaderList turns a map into Apache Header objects.
 */
package com.nd.smartcan.content.obj.utils;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.CSObjectManager;
import com.nd.smartcan.content.obj.TokenCacheManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestUtil {
	public RequestUtil() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 添加权限控制参数
	 * @param csRequest
	 */
	public static void addSdpInfo(Map<String,Object> param ,CsRequest csRequest){
		JSONObject infoJson = new JSONObject();
		try {
			// If the put fails, the exception is only printed and the object still holds whatever
			// was added, so "{}" is stored below.
			infoJson.put("sensitive_word_lib", CSObjectManager.getSdpAppId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The caller's map is modified in place, and any existing "infoJson" entry is overwritten.
		param.put("infoJson"  ,  infoJson.toString());
		csRequest.addHeader("sdp-app-id",CSObjectManager.getSdpAppId());

	}
	
	/**
	 * 给 url 添加 token、policy、date 参数
	 * 
	 * @param url
	 * @param tokenType
	 * @param ncTCode
	 * @param fileName
	 * @param iGetToken
	 * @return
	 * @throws Exception
	 */
	public static String urlAddTokenParams(String url, IGetToken.TokenType tokenType, String ncTCode,
			String fileName, IGetToken iGetToken) throws Exception {
		// A null or empty url is returned as is, without fetching a token.
		if (!TextUtils.isEmpty(url)) {
			String userArgs = null;
			if (url.contains("?")) {
				// Only the text between the first and second "?" is used as user arguments; a url
				// ending in "?" gives empty user arguments.
				userArgs = url.split("\\?", -1)[1];
			}
			TokenInfo tokenInfo = TokenCacheManager.getInstance().getToken(tokenType, ncTCode, fileName,
					userArgs, iGetToken);
			// token, policy and date must each be non-empty. The first missing one aborts with an
			// Exception, and no url is returned.
			if (tokenInfo == null) {
				throw new Exception("tokenInfo must not be null");
			}
			if (tokenInfo.token == null || (tokenInfo.token.equals(""))) {
				throw new Exception("token must not be null");
			}
			if (tokenInfo.policy == null || tokenInfo.policy.equals("")) {
				throw new Exception("policy must not be null");
			}
			if (tokenInfo.dateTime == null || tokenInfo.dateTime.equals("")) {
				throw new Exception("date must not be null");
			}
			Map<String, String> tmap = new HashMap<String, String>();
			tmap.put("token", tokenInfo.token);
			tmap.put("policy", tokenInfo.policy);
			tmap.put("date", tokenInfo.dateTime);
			// Utils.buildUrl receives the original url, including any existing query, plus the
			// three pairs.
			url = Utils.buildUrl(url, tmap);

		}
		return url;
	}

	public static String urlAddParam(String url, String name, String value)
			throws DaoException {
		// For example, urlAddParam("h/x", "a", v) gives "h/x?a=" followed by v passed through
		// Utils.urlEncode; a second call sees the "?" and joins with "&". The name is appended
		// without encoding.
		url += url.contains("?") ? "&" : "?";
		url += name + "=" + Utils.urlEncode(value);
		return url;
	}

	public static List<Header> map2HeaderList(Map<String, Object>header){
		List<Header> headerList = new ArrayList<Header>();
		// A null or empty map yields an empty list, never null.
		if (header!=null&&header.size()>0){
			Iterator iter = header.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String,Object> entry = (Map.Entry) iter.next();
				String name = entry.getKey();
				// A null map value throws NullPointerException here; any other value is converted
				// with toString.
				String value = entry.getValue().toString();
				headerList.add(new BasicHeader(name,value));
			}
		}
		return headerList;
	}

}
