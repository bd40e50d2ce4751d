/*
 * Builds and sends REST requests for file uploads: querying upload status by name and path, by id
 * or by file path; attempting a quick upload; and loading per-service configuration. Each public
 * request method either takes a session UUID or asks an IGetToken callback for a token, policy and
 * date, then appends those to the query string of a URL under the host that HostUtils gives for
 * the service. Status queries go through the overridable get helper, while quick uploads post JSON
 * through CsRequest and sort the reply into a Dentry or an error code. Service configurations are
 * kept in a static LRU cache and in SharedPreferences, and are refetched under a per-service lock
 * once their expiry time has passed.
 */
package com.nd.smartcan.content.obj.upload.dao;

import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadRestDAO {
	private static final String TAG = UploadRestDAO.class.getSimpleName();
	/**
	 * Static, so every instance shares these up to 100 configurations keyed by service name;
	 * entries can outlive their expiry time, so readers must compare getExpires_time with the
	 * current time themselves.
	 */
	private static LruCache<String, ServiceConfig> mServiceConfigLruCache = new LruCache<String, ServiceConfig>(100);
	/**
	 * Holds one lock per service name; all access goes through getLockForServiceConfig, which
	 * synchronizes on this map.
	 */
	private static final Map<String, ReentrantLock> mServiceConfigLocks = new WeakHashMap<String, ReentrantLock>();

	public UploadRestDAO() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * Synchronizing on the map makes concurrent callers asking for the same service name receive
	 * the same lock instance for as long as the entry stays in the map, so only one of them
	 * refreshes that service's configuration at a time.
	 */
	private ReentrantLock getLockForServiceConfig(String serviceName) {
		synchronized (mServiceConfigLocks) {
			ReentrantLock lock = mServiceConfigLocks.get(serviceName);
			if (lock == null) {
				lock = new ReentrantLock();
				mServiceConfigLocks.put(serviceName, lock);
			}
			return lock;
		}
	}
	/**
	 * 获取上传过程中文件的状态
	 * @param serviceName 业务系统名
	 * @param dentryName 文件名
	 * @param dentryPath 路径
	 * @param chunks 数据块大小
	 * @param session 会话ID
	 * @return 文件上传状态
	 * @throws Exception
	 */
	public final Map<String, Object> getUploadStatus(String serviceName, String dentryName, 
														String dentryPath, int chunks, UUID session) throws Exception {
		if (TextUtils.isEmpty(dentryName)) {
			throw new Exception("name must not be null");
		}
		if (TextUtils.isEmpty(dentryPath)) {
			throw new Exception("path must not be null");
		}
		if (session == null || session.equals("")) {
			throw new Exception("session must not be null");
		}
		// Only path and name are URL-encoded; serviceName, session and chunks are concatenated as
		// they are, so the query order is serviceName, session, path, name, chunks.
		dentryPath = Utils.urlEncode(dentryPath);
		dentryName = Utils.urlEncode(dentryName);
		String uri = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "upload/actions/status" +
							"?" + 
							"serviceName=" + serviceName +
							"&" + 
							"session=" + session + "&" +
							"path=" + dentryPath + "&" +
							"name=" + dentryName + "&" + 
							"chunks=" + chunks;
		// The raw Map class makes get return an unchecked map, which is handed back as Map<String,
		// Object>.
		return get(uri, Map.class);
	}
	/**
	 * 获取上传过程中文件的状态
	 * @param serviceName 业务系统名
	 * @param dentryId 文件ID
	 * @param chunks 数据块大小
	 * @param session 标识符
	 * @return 文件上传状态
	 * @throws Exception
	 */
	public final Map<String, Object> getUploadStatusById(String serviceName, String dentryId, 
														int chunks, UUID session) throws Exception{
		// Only the id and the session are validated; serviceName is used unchecked both to pick
		// the host and in the query.
		if (TextUtils.isEmpty(dentryId)) {
			throw new Exception("dentryId must not be null");
		}
		if (session == null || session.equals("")) {
			throw new Exception("session must not be null");
		}
		// The id replaces the path and name pair and is appended without encoding.
		String uri = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "upload/actions/status" +
				"?" + 
				"serviceName=" + serviceName +
				"&" + 
				"session=" + session +
				"&" + 
				"dentryId=" + dentryId + 
				"&" +
				"chunks=" + chunks;
		return get(uri, Map.class);
	}
	/**
	 * 获取上传文件状态
	 * @param serviceName 业务系统名
	 * @param dentryPath 文件路径 格式：/path/to/file.xxx
	 * @param chunks 数据块大小
	 * @param session 标识符
	 * @return 上传文件状态
	 */
	public final Map<String, Object> getUploadStatusByPath(String serviceName, String dentryPath, 
			int chunks, UUID session) throws Exception{
		if (TextUtils.isEmpty(dentryPath)) {
			throw new Exception("dentryId must not be null");
		}
		if (session == null || session.equals("")) {
			throw new Exception("session must not be null");
		}
		// As in the name/path variant, dentryPath is URL-encoded before it is placed in the
		// query.
		String uri = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "upload/actions/status" +
				"?" + 
				"serviceName=" + serviceName +
				"&" + 
				"session=" + session +
				"&" + 
				"filePath=" + Utils.urlEncode(dentryPath) + 
				"&" +
				"chunks=" + chunks;
		return get(uri, Map.class);
	}
	
	/**
	 * 获取上传过程中文件的状态
	 * @param serviceName 业务系统名
	 * @param dentryName 文件名
	 * @param dentryPath 路径
	 * @param chunks 块大小
	 * @return 文件上传状态
	 * @throws Exception
	 */
	public final Map<String, Object> getUploadStatus(String serviceName, String dentryName, 
														String dentryPath, int chunks, IGetToken iGetToken) throws Exception{
		if (TextUtils.isEmpty(dentryName)) {
			throw new Exception("name must not be null");
		}
		if (TextUtils.isEmpty(dentryPath)) {
			throw new Exception("path must not be null");
		}
		String encodedPath = Utils.urlEncode(dentryPath);
		String encodedName = Utils.urlEncode(dentryName);
		
		// The token is requested for the raw path, and the parameter string given for signing
		// holds the unencoded path and name, while the URL below carries the encoded ones.
		TokenInfo tokenInfo = iGetToken.getToken(IGetToken.TokenType.STATUS,
				dentryPath, 
				null,
				"serviceName=" + serviceName +
				"&" + "path=" + dentryPath +
				"&" + "name=" + dentryName +
				"&" + "chunks=" + chunks);
		// A null TokenInfo or an empty token, policy or dateTime stops the call with an exception
		// before any request is sent.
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
			throw new Exception("date must not be null");
		}
		// The token and policy are appended as returned by the callback; only dateTime passes
		// through urlEncode.
		String uri = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "upload/actions/status" +
							"?" + 
							"serviceName=" + serviceName +
							"&" + 
							"path=" + encodedPath + "&" +
							"name=" + encodedName + "&" + 
							"chunks=" + chunks +
							"&" +
							"token=" + tokenInfo.token + 
							"&" +
							"policy=" + tokenInfo.policy + 
							"&" +
							"date=" + Utils.urlEncode(tokenInfo.dateTime);
		return get(uri, Map.class);
	}
	/**
	 * 按文件ID获取上传文件状态
	 * @param serviceName 业务系统名
	 * @param dentryId 文件ID
	 * @param chunks 块大小
	 * @param iGetToken Auth回调方法
	 * @return 上传文件状态
	 */
	public final Map<String, Object> getUploadStatusById(String serviceName, String dentryId, 
			int chunks, IGetToken iGetToken) throws Exception {
		if (TextUtils.isEmpty(dentryId)) {
			throw new Exception("dentryId must not be null");
		}
		// For a lookup by id, the resource path argument is null and the id is passed as the third
		// argument instead, matching the id-based parameter string.
		TokenInfo tokenInfo = iGetToken.getToken(IGetToken.TokenType.STATUS, 
				null, 
				dentryId,
				"serviceName=" + serviceName +
				"&" + "dentryId=" + dentryId +
				"&" + "chunks=" + chunks);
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
			throw new Exception("date must not be null");
		}
		
		String uri = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "upload/actions/status" +
				"?" + 
				"serviceName=" + serviceName +
				"&" + 
				"dentryId=" + dentryId + 
				"&" + 
				"chunks=" + chunks +
				"&" +
				"token=" + tokenInfo.token + 
				"&" +
				"policy=" + tokenInfo.policy + 
				"&" +
				"date=" + Utils.urlEncode(tokenInfo.dateTime);
		return get(uri, Map.class);
	}
	/**
	 * 尝试秒传
	 * @param serviceName 业务系统名
	 * @param pram 请求参数
	 * @param session 标识符
	 * @return 文件信息或错误码
	 * @throws Exception
	 */
	public final Object tryQuickUpload(String serviceName, HashMap<String, Object> pram, UUID session) throws Exception{
		if (session == null || session.equals("")) {
			throw new Exception("session must not be null");
		}
		// If serialization throws IOException, the stack trace is printed and data stays null, yet
		// the request is still sent.
		String data = null;
		try {
			data = JsonUtils.map2jsonStr(pram);
		} catch (IOException e) {
			e.printStackTrace();
		}
		String uri = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + 
				"dentries/actions/quick" +
				"?" + 
				"serviceName=" + serviceName +
				"&" +
				"session=" + session;
		CsRequest csRequest = new CsRequest(uri);
		csRequest.setData(data);
		String result = csRequest.request(1);
		JSONObject jsonResult = null;
		try {
			// If the body is not valid JSON, an exception is thrown to the caller.
			jsonResult = new JSONObject(result);
		} catch (JSONException e) {
			throw new Exception("quick upload response is not valid JSON", e);
		}
		// The reply is sorted by its keys: with dentry_id it is parsed into a Dentry, otherwise
		// with code the raw value from JSONObject.get is returned, and with neither key the method
		// returns null; it also returns null when Dentry parsing throws IOException.
		if (jsonResult.has("dentry_id")) {
				try {
					return JsonUtils.json2pojo(result, Dentry.class);
				} catch (IOException e) {
					e.printStackTrace();
				}
		} else if (jsonResult.has("code")) {
			try {
				return jsonResult.get("code");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	/**
	 * 秒传
	 * @param serviceName 业务系统名
	 * @param pram 请求参数
	 * @param iGetToken Auth回调方法
	 * @return 文件信息或错误码
	 * @throws Exception
	 */
	public final Object tryQuickUpload(String serviceName, Map pram, IGetToken iGetToken) throws Exception{
		// The resource path joins the path and name entries, so path "/docs" and name "a.txt" give
		// "/docs/a.txt"; if either key is absent, toString on null throws NullPointerException
		// before a token is requested.
		TokenInfo tokenInfo = iGetToken.getToken(IGetToken.TokenType.QUICK, 
				pram.get("path").toString() + "/" + pram.get("name").toString(), 
				null, 
				"serviceName=" + serviceName);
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
			throw new Exception("date must not be null");
		}
		
		String data = null;
		try {
			data = JsonUtils.map2jsonStr(pram);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Unlike the session variant, this URL authenticates with token, policy and date and
		// carries no session.
		String uri = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + 
				"dentries/actions/quick" +
				"?" + 
				"serviceName=" + serviceName +
				"&" +
				"token=" + tokenInfo.token + 
				"&" +
				"policy=" + tokenInfo.policy + 
				"&" +
				"date=" + Utils.urlEncode(tokenInfo.dateTime);
		CsRequest csRequest = new CsRequest(uri);
		csRequest.setData(data);
		String result = csRequest.request(1);
		JSONObject jsonResult = null;
		try {
			jsonResult = new JSONObject(result);
		} catch (JSONException e) {
			throw new Exception("quick upload response is not valid JSON", e);
		}
		if (jsonResult.has("dentry_id")) {
				try {
					return JsonUtils.json2pojo(result, Dentry.class);
				} catch (IOException e) {
					e.printStackTrace();
				}
		} else if (jsonResult.has("code")) {
			try {
				return jsonResult.get("code");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获取service的相关信息
	 * <ul>
	 * 	<li>1、先从Cache中取出，若不有，则从网上请求</li>
	 * 	<li>2、若无法从Cache中取到</li>
	 * 	<li>3、通过serviceName请求获取item，解析expires，缓存一天</li>
	 * </ul>
	 * @param serviceName
	 * @return 返回Service的相关配置，其中包括缓存部分
	 */
	public final ServiceConfig getServiceConfig(String serviceName){
		ServiceConfig serviceConfig = getServiceConfigFromCache(serviceName);
		// An entry whose expiry time is now or earlier counts as a miss, just like a missing
		// entry.
		if (serviceConfig != null && serviceConfig.getExpires_time() <= System.currentTimeMillis()){
			serviceConfig = null;
		}
		if (serviceConfig == null){
			// Only a miss takes the lock, so cache hits never block, and the lock is per service
			// so refreshing one service does not hold up others.
			ReentrantLock userLock = getLockForServiceConfig(serviceName);
			userLock.lock();
			try{
				//锁住后在重新从cache中取一次,并判断缓存是否过期
				SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(AppContextUtils.getContext());
				// Reads the JSON stored under "ServiceConfig_" plus the service name, the same key
				// saveServiceConfigFromCache writes, so a configuration can survive process
				// restarts; an unexpired copy is also placed back into the in-memory cache.
				String mServiceConfigJson = preferencesUtil.getString("ServiceConfig_" + serviceName);
				if(!TextUtils.isEmpty(mServiceConfigJson)){
					try {
						serviceConfig = ClientResourceUtils.stringToObj(mServiceConfigJson, ServiceConfig.class);
						if(serviceConfig != null && serviceConfig.getExpires_time() > System.currentTimeMillis()){
							mServiceConfigLruCache.put(serviceName, serviceConfig);
						}
					} catch (ResourceException e) {
						Log.e(TAG, "getServiceConfigFromCache，异常信息：" + e.getMessage());
					}
				}
				// A refetch is needed when preferences held nothing parseable or held an expired
				// configuration.
				boolean reset = false;
				if (serviceConfig == null){
					reset = true;
				}else{
					if(serviceConfig.getExpires_time() <= System.currentTimeMillis()){
						reset = true;
					}
				}
				if(reset){
					// If the network call yields null, saving is skipped and null is returned, so
					// the next call will try the network again.
					serviceConfig = getServiceConfigFormNet(serviceName);
					saveServiceConfigFromCache(serviceName, serviceConfig);
				}
			}finally{
				// Unlocking in finally keeps the lock from staying held if reading preferences or
				// fetching throws.
				userLock.unlock();
			}
		}
		return serviceConfig;
	}
	/**
	 * 通过所有的serviceName 从Cache中获取信息
	 */
	public final ServiceConfig getServiceConfigFromCache(String serviceName){
		// No expiry check is done here; callers that use this directly may get a stale
		// configuration.
		return mServiceConfigLruCache.get(serviceName);
	}
	/**
	 * 放入缓存
	 */
	private void saveServiceConfigFromCache(String serviceName, ServiceConfig value){
		// An empty name or null value is ignored. The in-memory put happens before the preferences
		// write, so a serialization failure loses only the persisted copy.
		if(!TextUtils.isEmpty(serviceName) && value != null){
			mServiceConfigLruCache.put(serviceName, value);
			try {
				SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(AppContextUtils.getContext());
				preferencesUtil.putString("ServiceConfig_" + serviceName, ClientResourceUtils.turnObjectToJsonParams(value));
			} catch (ResourceException e) {
				Log.e(TAG, "saveServiceConfigFromCache，异常信息：" + e.getMessage());
			}
		}
	}
	/**
	 * 通过serviceName请求获取item
	 */
	private ServiceConfig getServiceConfigFormNet(String serviceName){
		ServiceConfig result = null;
		try {
			// The request URL has the form host + "services/serviceName/" + serviceName +
			// "?sdk=android".
			CsRequest cr = new CsRequest(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") 
										+ "services/serviceName" 
										+ "/" 
										+ serviceName 
										+ "?sdk=" 
										+ "android");
			result = cr.request(0, ServiceConfig.class);
			if(result != null){
				Map strategies = result.getStrategies();
				// The expiry comes from strategies.direct.expires, read as seconds: an expires of
				// 3600 gives now plus 3,600,000 ms. Without that entry, the expiry is now plus
				// 86,400,000 ms, one day.
				if(strategies != null && strategies.containsKey("direct")){
					Map map = (Map) strategies.get("direct");
					if(map != null && map.get("expires") != null){
						// A non-numeric expires value throws NumberFormatException, which the
						// catch below logs, and the already parsed result is still returned
						// without a new expiry being set.
						long time = Long.parseLong(map.get("expires").toString());
						result.setExpires_time(System.currentTimeMillis() + time * 1000);
					}else{
						result.setExpires_time(System.currentTimeMillis() + 86400000L);
					}
				}else{
					result.setExpires_time(System.currentTimeMillis() + 86400000L);
				}
				
			}
		} catch (Exception e) {
			// Every failure, including a failed request, is only logged; if the request itself
			// failed, result is still null and null is returned.
			Log.e(TAG, "通过serviceName请求获取Service配置，异常信息：" + e.getMessage());
		}
		return result;
	}
	
	/**
	 * All status queries go through this helper, so a subclass can override it to change how those
	 * requests are sent or to supply canned responses.
	 */
	protected <R> R get(String uri, Class<R> returnClass) throws Exception {
		return new CsRequest(uri).request(0, returnClass);
	}
}
