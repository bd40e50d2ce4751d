package com.nd.uc.account.internal.net.request.node;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.internal.bean.request.ParamList;
import com.nd.uc.account.internal.bean.response.org.ResponseCountWithNodeIdList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量获取节点下的用户数量 RestDao
 */
class GetCountsOfUserWithinNodeDao extends RestDao<ResponseCountWithNodeIdList> {

    @Override
    protected String getResourceUri() {
        return "${BaseUrl}/institutions/${inst_id}/nodes/users/actions/batch_count?descendant=${descendant}";
    }

    ResponseCountWithNodeIdList get(long instId, List<Long> nodeIds, boolean isContainDescendant) throws DaoException {
        ParamList<Long> param = new ParamList<>(nodeIds);
        Map<String, Object> bindParams = new HashMap<>();
        bindParams.put("inst_id", instId);
        bindParams.put("descendant", String.valueOf(isContainDescendant));
        return post(getResourceUri(), param, bindParams, ResponseCountWithNodeIdList.class);
    }
}
