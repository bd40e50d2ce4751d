/*
 * Fetches the organisation list of an institution through a cached GET. The institution id fills
 * the ${inst_id} path segment, results expire after a day, and the shared Const.ENCRYPT_ITEMS list
 * is returned as the encrypt field names.
 */
package com.nd.uc.account.internal.net.request.institution;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.Const;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GetOrgInfosByInstitutionDao extends CacheDao<ResponseOrgList> {

    GetOrgInfosByInstitutionDao() {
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
                .withApi("${BaseUrl}/institutions/${inst_id}/orgs")
                .withExpire(24 * 60 * 60);
    }

    /**
     * Overloads CacheDao's map-based get; the id is boxed as a Long under the key "inst_id".
     */
    ResponseOrgList get(long instId) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("inst_id", instId);
        return get(params);
    }

    @Override
    public List<String> getEncrypt() {
        // Uses the shared Const.ENCRYPT_ITEMS rather than a list of its own.
        return Const.ENCRYPT_ITEMS;
    }
}
