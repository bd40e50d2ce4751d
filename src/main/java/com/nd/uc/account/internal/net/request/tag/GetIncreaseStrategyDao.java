/*
 * Posts a list of node ids for one institution and returns the incremental-update strategy list.
 * The URI template holds three placeholders: ${OrgBaseUrl} is left for the REST layer to fill,
 * while inst_id and update_time come from the bind map built in get.
 */
package com.nd.uc.account.internal.net.request.tag;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.internal.bean.request.ParamList;
import com.nd.uc.account.internal.bean.response.org.ResponseIncreaseStrategyList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取增量更新策略
 */
class GetIncreaseStrategyDao extends RestDao<ResponseIncreaseStrategyList> {
    GetIncreaseStrategyDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return "${OrgBaseUrl}/institutions/${inst_id}/organizations/inc_strategy?update_time=${update_time}";
    }

    ResponseIncreaseStrategyList  get(long instId, List<Long> nodeList, long updateTime) throws DaoException {
        // The node ids travel in the POST body wrapped in ParamList, not in the query string; only
        // instId and updateTime are bound into the URI.
        ParamList<Long> param = new ParamList<>(nodeList);
        Map<String, Object> bindParams = new HashMap<>();
        bindParams.put("inst_id", instId);
        bindParams.put("update_time", updateTime);
        return post(getResourceUri(), param, bindParams, ResponseIncreaseStrategyList.class);
    }
}
