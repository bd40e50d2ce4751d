/*
 * Sends HTTP requests for a JavaScript-facing REST bridge and returns each response body as a
 * String. Every verb builds its address the same way: getUri optionally encodes the query string,
 * a non-empty object id is appended, and encodeParam turns the JSON parameter string into
 * URI-encoded values. That result is converted to a map and handed to one shared RestDaoByUri
 * handler along with the caller's options. The options map also decides, through the
 * "_maf_js_uri_encode" key, whether the address is encoded at all.
 */
package com.nd.smartcan.frame.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JSRestDao implements IJSHttpBaseDao {

	private static final String TAG = "JSRestDao";
	private static final String BACK_SLAH = "/";
	/**
	 * Shared by every request method and by getTraceId, so the trace id read there comes from this
	 * handler.
	 */
	private RestDaoByUri<String> daoHandler = null;
	
	public JSRestDao() {
		daoHandler = new RestDaoByUri<String>() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			/**
			 * 获取实体对应的资源服务的uri地址
			 * 代理公共方法后，该地址为空
			 * 
			 * @return 资源服务uri地址
			 */
			@Override
			protected String getResourceUri() {
				// Because the resource uri is empty, each method here passes a complete address to
				// the *ByUri calls.
				return ""; //代理公共方法后，该地址为空
			}
		};
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.nd.smartcan.frame.dao.IJSHttpBaseDao#get(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public String get(String strUri, String strObjID, String strParam) throws DaoException {
		return get(strUri, strObjID, strParam, null);
	}
	
	/**
	 * An id is appended after getUri runs, so it is not encoded; for example, "users" with id "42"
	 * gives "users/42", and an empty or null id adds nothing.
	 */
	public String get(String strUri, String strObjID, String strParam, Map<String, Object> options) throws DaoException {
		String strDestUri = getUri(strUri, options);
		if(null != strObjID && 0 != strObjID.length()) {
			strDestUri += BACK_SLAH + strObjID;
		}
		// Parameters are URI-encoded by encodeParam before being converted to a map; if
		// encodeParam returns null, the converter receives null.
		return daoHandler.getByUri(strDestUri, ClientResourceUtils.turnJsonStringToMapByJson2Std(encodeParam(strParam)), String.class, options);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.nd.smartcan.frame.dao.IJSHttpBaseDao#post(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public String post(String strUri, String strParam, String strData) throws DaoException {
		return post(strUri, strParam, strData, null);
	}
	
	/**
	 * Uses no object id: only the address, the raw body string and the encoded parameters are
	 * sent.
	 */
	public String post(String strUri, String strParam, String strData, Map<String, Object> options) throws DaoException {
		String strDestUri = getUri(strUri, options);
		return daoHandler.postByUri(strDestUri, strData, ClientResourceUtils.turnJsonStringToMapByJson2Std(encodeParam(strParam)), 
				String.class, options);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.nd.smartcan.frame.dao.IJSHttpBaseDao#put(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public String put(String strUri, String strObjID, String strParam, String strData) throws DaoException {
		return put(strUri, strObjID, strParam, strData, null);
	}
	
	/**
	 * Same address building as get, but the body string is also passed on unchanged.
	 */
	public String put(String strUri, String strObjID, String strParam, String strData, Map<String, Object> options) throws DaoException {		
		String strDestUri = getUri(strUri, options);
		if (null != strObjID && 0 != strObjID.length()) {
			strDestUri += BACK_SLAH + strObjID;
		}
		return daoHandler.putByUri(strDestUri, strData, ClientResourceUtils.turnJsonStringToMapByJson2Std(encodeParam(strParam)), 
				String.class, options);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.nd.smartcan.frame.dao.IJSHttpBaseDao#patch(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public String patch(String strUri, String strObjID, String strParam, String strData) throws DaoException {
		return patch(strUri, strObjID, strParam, strData, null);
	}
	
	public String patch(String strUri, String strObjID, String strParam, String strData, Map<String, Object> options) throws DaoException {
		String strDestUri = getUri(strUri, options);
		if(null != strObjID && 0 != strObjID.length()) {
			strDestUri += BACK_SLAH + strObjID;
		}
		// Unlike post and put, the body is parsed from JSON into a map here, and it is not
		// URI-encoded; only strParam goes through encodeParam.
		return daoHandler.patchByUri(strDestUri, ClientResourceUtils.turnJsonStringToMapByJson2Std(strData), 
				ClientResourceUtils.turnJsonStringToMapByJson2Std(encodeParam(strParam)), 
				String.class, options);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.nd.smartcan.frame.dao.IJSHttpBaseDao#delete(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public String delete(String strUri, String strObjID, String strParam) throws DaoException {
		return delete(strUri, strObjID, strParam, null);
	}
	
	@Override
	public String getTraceId() {
		return daoHandler.getTraceId();
	}
	
	/**
	 * Same address and parameter handling as get, sent as a DELETE.
	 */
	public String delete(String strUri, String strObjID, String strParam, Map<String, Object> options) throws DaoException {
		String strDestUri = getUri(strUri, options);
		if(null != strObjID && 0 != strObjID.length()) {
			strDestUri += BACK_SLAH + strObjID;
		}
		return daoHandler.deleteByUri(strDestUri, ClientResourceUtils.turnJsonStringToMapByJson2Std(encodeParam(strParam)), String.class, options);
	}
	
	/**
	 * 参数中的中文等字符进行编码
	 * */
	public String encodeParam(String strParam) {
		// A null or whitespace-only string returns null without parsing, and so does text that is
		// not a JSON object, after the stack trace is printed.
		if (strParam != null && !TextUtils.isEmpty(strParam.trim())) {
			try {
				JSONObject jsonObject = new JSONObject(strParam);
				JSONObject newObject = new JSONObject();
				for (Iterator iterator = jsonObject.keys(); iterator.hasNext();) {
					String key = iterator.next().toString();
					// Each value is turned into a string first, so {"name":"a b","n":3} becomes
					// {"name":"a%20b","n":"3"}: numbers end up as strings and nested objects are
					// encoded as whole JSON text.
					String value = jsonObject.get(key).toString();
					String encoderedValue = Uri.encode(value);
					newObject.put(key, encoderedValue);
				}
				return newObject.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * uri中的参数进行编码，值为 ${...} 形式的占位符保持不变
	 * 
	 * @param uri 需要编码参数的uri
	 * @return 返回处理过参数的uri，uri为null时返回null
	 */
	public String encodeUri(String uri) {
		String temp = uri;
		if (uri != null) {
			// Anything without a '?' is returned unchanged, as is a null uri.
			int pos1 = uri.indexOf("?");
			if (pos1 != -1) {
				String[] paramArray = uri.substring(pos1 + 1).split("&");
				temp = "";
				String paramTemp = "";
				for (int i = 0; i < paramArray.length; i++) {
					paramTemp = paramArray[i];
					int pos2 = paramTemp.indexOf("=");
					// A piece without '=' is kept exactly as written.
					if (pos2 != -1) {
						String key = paramTemp.substring(0, pos2);
						String value = paramTemp.substring(pos2 + 1,
								paramTemp.length());
						// A value such as "${id}" stays raw so it can still be substituted later;
						// "a b" becomes "a%20b", and the key is encoded either way.
						if (value.startsWith("${") && value.endsWith("}")) {
							paramTemp = Uri.encode(key) + "=" + value;
						} else {
							paramTemp = Uri.encode(key) + "="
									+ Uri.encode(value);
						}
					}
					temp = temp + paramTemp + "&";
				}
				// Removes the '&' that the loop leaves after the last piece.
				if (temp.endsWith("&")) {
					temp = temp.substring(0, temp.length() - 1);
				}
				// The part up to and including '?' is never encoded, so "p/q?x=1 2&y=${id}" gives
				// "p/q?x=1%202&y=${id}".
				temp = uri.substring(0, pos1 + 1) + temp;
			}
		}
		return temp;
	}
	
	String getUri(String strUri, Map<String, Object> options) {

		// Encoding is on unless the option turns it off, so a null options map or a missing key
		// keeps it on.
		boolean bEncode = true;
		try {
			if (null != options
					&& options.containsKey("_maf_js_uri_encode")) {
				Object objEncode = options.get("_maf_js_uri_encode");
				if (objEncode instanceof Boolean) {
					bEncode = (Boolean) objEncode;
				} else if (objEncode instanceof String) {
					String encode = ((String) objEncode).trim();
					// Boolean.valueOf gives true only for "true" in any letter case, so "yes" or
					// "1" turns encoding off; a value of any other type leaves it on.
					bEncode = Boolean.valueOf(encode);
				}
			}
		} catch (Exception e) {
			// On any failure while reading the option, the message is logged and bEncode keeps its
			// value.
			Logger.w(TAG, e.getMessage());
		}

		String strDestUri = strUri;
		if (bEncode) {
			strDestUri = encodeUri(strUri);
		}

		return strDestUri;
	}
}
