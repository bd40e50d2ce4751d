/*
 * Gets user counts for several organizations in one POST, without caching, since it extends
 * RestDao rather than CacheDao. get wraps the organization ID list in a ParamList as the request
 * body, while inst_id and descendant fill the URL placeholders returned by getResourceUri.
 */
package com.nd.uc.account.internal.net.request.organization;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.internal.bean.request.ParamList;
import com.nd.uc.account.internal.bean.response.org.ResponseCountWithOrgIdList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量获取组织内用户数量
 *
 */
class GetCountsOfUserWithinOrgDao extends RestDao<ResponseCountWithOrgIdList> {

    GetCountsOfUserWithinOrgDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return "${BaseUrl}/institutions/${inst_id}/organizations/users/actions/batch_count?descendant=${descendant}";
    }

    ResponseCountWithOrgIdList get(long instId, boolean needDescendant, List<Long> orgIds) throws DaoException {
        Map<String, Object> bindParams = new HashMap<>();
        // The IDs travel in the body rather than the URL, so the query does not grow with the size
        // of the list.
        ParamList<Long> param = new ParamList<>(orgIds);
        bindParams.put("inst_id", instId);
        bindParams.put("descendant", String.valueOf(needDescendant));
        return post(getResourceUri(), param, bindParams, ResponseCountWithOrgIdList.class);
    }
}
