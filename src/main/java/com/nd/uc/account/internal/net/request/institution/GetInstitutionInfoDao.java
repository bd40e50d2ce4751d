/*
 * Looks up a single institution by app id, code and name through a cached GET. The three arguments
 * fill the query placeholders of the search API, and CacheDao keeps the result with a one-day
 * expiry.
 */
package com.nd.uc.account.internal.net.request.institution;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.entity.InstitutionInternal;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GetInstitutionInfoDao extends CacheDao<InstitutionInternal> {
    /**
     * The fields this DAO reports from getEncrypt.
     */
    private static final List<String> ENCRYPT_LIST = Arrays.asList("inst_name", "contact", "mobile");

    GetInstitutionInfoDao() {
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
        // 24*60*60 = 86400, one day in seconds.
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/institutions/actions/search?app_id=${app_id}&inst_code=${inst_code}&inst_name=${inst_name}")
                .withExpire(24 * 60 * 60);
    }

    /**
     * Each value fills the matching ${...} placeholder in the search URL, so the map keys must
     * match the placeholder names exactly.
     */
    InstitutionInternal getInstitutionInfo(String appId, String instCode, String instName) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("inst_code", instCode);
        params.put("inst_name", instName);
        return get(params);
    }

    @Override
    public List<String> getEncrypt() {
        return ENCRYPT_LIST;
    }
}
