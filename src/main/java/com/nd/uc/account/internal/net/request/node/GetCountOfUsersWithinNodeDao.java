package com.nd.uc.account.internal.net.request.node;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseCount;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取节点下的用户数量 CacheDao
 */
class GetCountOfUsersWithinNodeDao extends CacheDao<ResponseCount> {

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/institutions/${inst_id}/nodes/${node_id}/users/actions/count?descendant=${descendant}")
                .withExpire(86400);
    }

    ResponseCount get(long instId, long nodeId, boolean isContainDescendant, boolean forceNet) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("inst_id", instId);
        param.put("node_id", nodeId);
        param.put("descendant", String.valueOf(isContainDescendant));
        return get(getDefaultDetailDataLayer(), param, forceNet);
    }
}
