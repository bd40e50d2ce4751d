package com.nd.uc.account.internal.net.request.node;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseNodeList;
import com.nd.uc.account.internal.util.AuthUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取子节点的公开信息 CacheDao
 */
class GetChildNodePublicInfosDao extends CacheDao<ResponseNodeList> {

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/public/institutions/${inst_id}/nodes/${node_id}/childnodes?$offset=${offset}&$limit=${limit}")
                .withExpire(86400);
    }

    ResponseNodeList get(long instId, long nodeId, int offset, int limit, boolean forceNet) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("inst_id", instId);
        param.put("node_id", nodeId);
        param.put("offset", offset);
        param.put("limit", limit);
        return get(getDefaultDetailDataLayer(), param, forceNet, AuthUtil.getCacheDaoAuthenticationHeader("current_user"));
    }
}
