/*
 * Fetches the caller's role list from the "roles/my" endpoint over REST. The query flags go into
 * the URL, while the optional org id, business type and environment flag go into request headers.
 * The short overload delegates to the long one with orgId 0 and a null bizType, so neither of
 * those two headers is added.
 */
package com.nd.social.rbacsdk.dao;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.rbacsdk.RBACConfigManager;
import com.nd.social.rbacsdk.bean.RbacRoleList;
import com.nd.social.rbacsdk.common.RequireUrl;

import java.util.HashMap;
import java.util.Map;

public class RbacRoleDao extends RestDao<RbacRoleList> {
	
	public RbacRoleDao() {
		super();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	protected String getResourceUri() {
		return RequireUrl.RBACROLE_URL;
	}

    /**
     * Values are appended without encoding, and a null serviceTenantId becomes the text "null".
     * Example: true, false, true, "t1", 5 gives
     * "...roles/my?with_permission=true&with_resource=false&with_action=true&service_tenant_id=t1&cmp_id=5".
     */
    public RbacRoleList getMyRbacRoleList(boolean withPermission, boolean withResource, boolean withAction, String serviceTenantId, long cmpId, long orgId, String bizType) throws DaoException {

        StringBuilder sDetailUrl = new StringBuilder();
        sDetailUrl.append(getResourceUri()).append("?with_permission=")
                .append(withPermission).append("&with_resource=")
                .append(withResource).append("&with_action=").append(withAction)
                .append("&service_tenant_id=").append(serviceTenantId).append("&cmp_id=")
                .append(cmpId);

        Map<String, Object> optionsMap = new HashMap<>();
        Map<String, Object> headerMap = new HashMap<>();
        // Only a positive org id becomes the "sdp-node-id" header; 0 or a negative value leaves it
        // out.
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
        // The header map is nested under the "_maf_header" option only when it has at least one
        // entry. The options are then passed through headersOf to get.
        if (!headerMap.isEmpty()) {
            optionsMap.put("_maf_header", headerMap);
        }
        return get(sDetailUrl.toString(), null, RbacRoleList.class, headersOf(optionsMap));
    }

	public RbacRoleList getMyRbacRoleList(boolean withPermission,
			boolean withResource, boolean withAction, String serviceTenantId, long cmpId)
			throws DaoException {
		return getMyRbacRoleList(withPermission, withResource, withAction, serviceTenantId, cmpId, 0, null);
	}
}
