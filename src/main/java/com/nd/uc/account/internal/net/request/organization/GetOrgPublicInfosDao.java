/*
 * Queries public organization information by a type and a list of codes in one POST through
 * RestDao. get packs both values into an OrgPublicInofsParam body.
 */
package com.nd.uc.account.internal.net.request.organization;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.internal.bean.request.OrgPublicInofsParam;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgList;

import java.util.List;

/**
 * 组织基本公共信息查询 RestDao
 *
 */
class GetOrgPublicInfosDao extends RestDao<ResponseOrgList> {

    GetOrgPublicInfosDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return "${BaseUrl}/public/organizations/actions/query";
    }

    ResponseOrgList get(String type, List<String> codes) throws DaoException {
        OrgPublicInofsParam param = new OrgPublicInofsParam(type, codes);
        // The URL has no placeholders, so null is passed where other DAOs pass a bind map.
        return post(getResourceUri(), param, null, ResponseOrgList.class);
    }
}
