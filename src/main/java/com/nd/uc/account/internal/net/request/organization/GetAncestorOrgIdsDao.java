/*
 * Fetches the ID list of an organization's ancestor organizations through the cached data layer.
 * get fills the inst_id and org_id placeholders of the API template from getDefaultDetailDefine,
 * and CacheDao then either serves a stored copy or calls the network, as forceNet asks.
 */
package com.nd.uc.account.internal.net.request.organization;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseIdList;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取祖先组织 ID 列表 CacheDao
 */
class GetAncestorOrgIdsDao extends CacheDao<ResponseIdList> {

    GetAncestorOrgIdsDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // No resource URI is returned because every request here goes through the detail define
        // below.
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/institutions/${inst_id}/organizations/${org_id}/ancestor_orgs")
                .withExpire(86400);
    }

    /**
     * For instId 7 and orgId 12 the path becomes
     * .../institutions/7/organizations/12/ancestor_orgs.
     */
    ResponseIdList get(long instId, long orgId, boolean forceNet) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("inst_id", instId);
        param.put("org_id", orgId);
        return get(getDefaultDetailDataLayer(), param, forceNet);
    }
}
