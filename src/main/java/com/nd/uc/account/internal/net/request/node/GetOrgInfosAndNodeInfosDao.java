package com.nd.uc.account.internal.net.request.node;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.internal.bean.request.ParamList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量获取组织和节点信息，返回应答的 JSON 原文 RestDao
 */
class GetOrgInfosAndNodeInfosDao extends RestDao<String> {

    @Override
    protected String getResourceUri() {
        return "${BaseUrl}/institutions/${inst_id}/orgs_and_nodes/actions/batch?with_ext=${with_ext}";
    }

    String get(long instId, List<Long> ids, boolean needExtAttr) throws DaoException {
        ParamList<Long> param = new ParamList<>(ids);
        Map<String, Object> bindParams = new HashMap<>();
        bindParams.put("inst_id", instId);
        bindParams.put("with_ext", String.valueOf(needExtAttr));
        return post(getResourceUri(), param, bindParams, String.class);
    }
}
