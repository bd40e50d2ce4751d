package com.nd.uc.account.internal.net.request.node;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseIdList;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取节点的祖先节点 id CacheDao
 */
class GetAncestorNodeIdsWithinOrgDao extends CacheDao<ResponseIdList> {

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/institutions/${inst_id}/nodes/${node_id}/ancestor_nodes")
                .withExpire(86400);
    }

    ResponseIdList get(long instId, long nodeId, boolean forceNet) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("inst_id", instId);
        param.put("node_id", nodeId);
        return get(getDefaultDetailDataLayer(), param, forceNet);
    }
}
