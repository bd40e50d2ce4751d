package com.nd.uc.account.internal.net.request.node;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.internal.bean.request.ParamList;
import com.nd.uc.account.internal.bean.response.org.ResponseNodeList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量获取节点信息 RestDao
 */
class GetNodeInfosDao extends RestDao<ResponseNodeList> {

    @Override
    protected String getResourceUri() {
        return "${BaseUrl}/institutions/${inst_id}/nodes/actions/batch?with_ext=${with_ext}";
    }

    ResponseNodeList get(long instId, List<Long> nodeIds, boolean needExtAttr) throws DaoException {
        ParamList<Long> param = new ParamList<>(nodeIds);
        Map<String, Object> bindParams = new HashMap<>();
        bindParams.put("inst_id", instId);
        bindParams.put("with_ext", String.valueOf(needExtAttr));
        return post(getResourceUri(), param, bindParams, ResponseNodeList.class);
    }
}
