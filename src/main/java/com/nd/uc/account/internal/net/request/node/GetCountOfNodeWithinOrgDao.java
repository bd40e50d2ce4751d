package com.nd.uc.account.internal.net.request.node;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseCount;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取组织下的节点数量 CacheDao
 */
class GetCountOfNodeWithinOrgDao extends CacheDao<ResponseCount> {

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/institutions/${inst_id}/organizations/${org_id}/nodes/actions/count?descendant=${descendant}")
                .withExpire(86400);
    }

    ResponseCount get(long instId, long orgId, boolean isContainDescendant, boolean forceNet) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("inst_id", instId);
        param.put("org_id", orgId);
        param.put("descendant", String.valueOf(isContainDescendant));
        return get(getDefaultDetailDataLayer(), param, forceNet);
    }
}
