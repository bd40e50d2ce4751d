package com.nd.uc.account.internal.net.request.node;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.Const;
import com.nd.uc.account.internal.bean.entity.NodeInternal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取单个节点信息 CacheDao
 */
class GetNodeInfoDao extends CacheDao<NodeInternal> {

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/institutions/${inst_id}/nodes/${node_id}?with_tag=${with_tag}")
                .withExpire(86400);
    }

    NodeInternal get(long instId, long nodeId, boolean withTag, boolean forceNet) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("inst_id", instId);
        param.put("node_id", nodeId);
        param.put("with_tag", String.valueOf(withTag));
        return get(getDefaultDetailDataLayer(), param, forceNet);
    }

    @Override
    public List<String> getEncrypt() {
        return Const.ENCRYPT_ITEMS;
    }
}
