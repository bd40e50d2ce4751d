/*
 * Loads the caller's app resource list through a caching DAO, with a detail API built from the
 * "resources" endpoint and the version fixed at construction. getResourceList collects the org id,
 * business type and environment flag into one map. That map is passed to get as its parameters,
 * and its keys match the API's ${sdp-node-id} and ${sdp-biz-type} placeholders. The same map is
 * also converted to JSON and sent as the "_maf_header" option.
 */
package com.nd.social.rbacsdk.dao;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social.rbacsdk.RBACConfigManager;
import com.nd.social.rbacsdk.bean.ResourceList;
import com.nd.social.rbacsdk.common.RequireUrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceListDao extends CacheDao<ResourceList> {
	
	private static final String TAG = "ResourceListDao";
	
	/**
	 * Set once per instance and written into the API's version query, so a different version needs
	 * a new DAO.
	 */
	private long mVersion;
	
	public ResourceListDao(long version) {
		super();
		mVersion = version;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	protected String getResourceUri() {
		return RequireUrl.RESOURCES_URL;
	}
	
	@Override
	protected DataSourceDefine getDefaultDetailDefine() {
        // With version 3 the API is
        // "${rbac_baseURL}resources/my/app?sdp-node-id=${sdp-node-id}&sdp-biz-type=${sdp-biz-type}&version=3".
        String api = getResourceUri() + "/my/app"
                + "?" + "sdp-node-id=${sdp-node-id}" + "&sdp-biz-type=${sdp-biz-type}" + "&version=" + mVersion;
		return super.getDefaultDetailDefine().withApi(api).withExpire(24 * 3600 * 10);//默认过期时间十天
	}
	
	
	/**
	 *  调用权限管理资源接口
	 *
	 **/
	public ResourceList getResourceList(long orgId, String bizType, boolean bForceRefresh) throws DaoException {
	    ResourceList resourceList = null;
	    
	    Map<String, Object> optionsMap = new HashMap<>();
        Map<String, Object> headerMap = new HashMap<>();
        if (orgId > 0) {
            headerMap.put("sdp-node-id", orgId);
        }
        if (!TextUtils.isEmpty(bizType)) {
            headerMap.put("sdp-biz-type", bizType);
        }
        String flag = RBACConfigManager.INSTANCE.getEnvFlag();
        if (!TextUtils.isEmpty(flag)) {
            headerMap.put("env", flag);
        }
        if (!headerMap.isEmpty()) {
            // If the map cannot be converted to JSON, only a warning is logged, and the request
            // still goes ahead without the "_maf_header" option.
            try {
                JSONObject headerObj = JsonUtils.map2jsonObj(headerMap);
                optionsMap.put("_maf_header", headerObj);
            } catch (JSONException e) {
                Logger.w(TAG, e.getMessage());
            }
        }
        // bForceRefresh is passed straight to the cache lookup.
        resourceList = get(headerMap, bForceRefresh, optionsMap);
		return resourceList;
	}

}
