/*
 * Counts the users of one organization, optionally including descendant organizations, and caches
 * the count through CacheDao. get binds inst_id, org_id and descendant into the
 * users/actions/count template from getDefaultDetailDefine. forceNet decides whether a stored
 * count may be reused.
 */
package com.nd.uc.account.internal.net.request.organization;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseCount;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取组织中用户数量
 *
 */
class GetCountOfUserWithinOrgDao extends CacheDao<ResponseCount> {

    GetCountOfUserWithinOrgDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // Unlike the node count, this path adds /users before actions/count, so the same
        // parameters return a user total.
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/institutions/${inst_id}/organizations/${org_id}/users/actions/count?descendant=${descendant}")
                .withExpire(86400);
    }

    ResponseCount get(long instId, long orgId, boolean isContainDescendant, boolean forceNet) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("inst_id", instId);
        param.put("org_id", orgId);
        // The flag is sent as text, so false gives descendant=false.
        param.put("descendant", String.valueOf(isContainDescendant));
        return get(getDefaultDetailDataLayer(), param, forceNet);
    }
}
