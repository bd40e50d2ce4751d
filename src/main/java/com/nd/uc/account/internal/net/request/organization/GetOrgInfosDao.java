/*
 * Fetches several organizations in one POST through RestDao, without caching. get sends the ID
 * list wrapped in a ParamList as the body and binds with_ext and with_relation into the query of
 * the getResourceUri template.
 */
package com.nd.uc.account.internal.net.request.organization;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.internal.bean.request.ParamList;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量获取组织信息 RestDao
 *
 */
class GetOrgInfosDao extends RestDao<ResponseOrgList> {

    GetOrgInfosDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return "${BaseUrl}/organizations/actions/batch?with_ext=${with_ext}&with_relation=${with_relation}";
    }

    ResponseOrgList get(List<Long> orgIdList, boolean isNeedExtAttr, boolean isNeedRelation) throws DaoException {
        ParamList<Long> param = new ParamList<>(orgIdList);
        Map<String, Object> bindParams = new HashMap<>();
        // The flags are bound here as Boolean objects, not converted to text as the cached DAOs of
        // this package do.
        bindParams.put("with_ext", isNeedExtAttr);
        bindParams.put("with_relation", isNeedRelation);
        return post(getResourceUri(), param, bindParams, ResponseOrgList.class);
    }
}
