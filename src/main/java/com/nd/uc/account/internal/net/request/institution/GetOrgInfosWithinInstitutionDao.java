/*
 * Fetches an institution's organisations, optionally filtered by person join type, through a
 * cached GET with a one-day expiry. Unlike the other institution DAOs, it lets the caller ask for
 * the cache to be updated.
 */
package com.nd.uc.account.internal.net.request.institution;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgList;

import java.util.HashMap;
import java.util.Map;

class GetOrgInfosWithinInstitutionDao extends CacheDao<ResponseOrgList> {

    GetOrgInfosWithinInstitutionDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/institutions/${inst_id}/orgs?person_join_type=${person_join_type}")
                .withExpire(24 * 60 * 60);
    }

    ResponseOrgList get(long instId, int type, boolean updateCache) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("inst_id", instId);
        // A negative type leaves person_join_type out of the parameter map, so the placeholder is
        // not bound; zero and above are sent.
        if (type >= 0) {
            params.put("person_join_type", type);
        }
        // Reads through the default detail data layer and passes updateCache on to CacheDao.
        return get(getDefaultDetailDataLayer(), params, updateCache);
    }
}
