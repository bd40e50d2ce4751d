/*
 * Pages through the public view of an organization's child organizations under the /public path.
 * It offers fewer options than the full child query: only relation data and a total count can be
 * requested. get binds the inputs into the template from getDefaultDetailDefine and sends an
 * authentication header for "current_user". CacheDao caches the result and encrypts the
 * Const.ENCRYPT_ITEMS fields.
 */
package com.nd.uc.account.internal.net.request.organization;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.Const;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgListWithCount;
import com.nd.uc.account.internal.util.AuthUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取子组织公共信息 CacheDao
 */
class GetChildOrgPublicInfosDao extends CacheDao<ResponseOrgListWithCount> {

    GetChildOrgPublicInfosDao() {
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
        // There are no with_ext or with_tag parameters here, so the response never carries
        // extension or tag data.
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/public/institutions/${inst_id}/organizations/${org_id}/childorgs?with_relation=${with_relation}&$offset=${offset}&$limit=${limit}&$count=${count}")
                .withExpire(86400);
    }

    /**
     * offset and limit are bound as numbers, while the two flags become "true" or "false" text;
     * offset 0 with limit 50 asks for the first 50 children.
     */
    ResponseOrgListWithCount get(long instId, long orgId, int offset, int limit, boolean isNeedRel, boolean isNeedCount, boolean forceNet) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("inst_id", instId);
        param.put("org_id", orgId);
        param.put("with_relation", String.valueOf(isNeedRel));
        param.put("offset", offset);
        param.put("count", String.valueOf(isNeedCount));
        param.put("limit", limit);
        return get(getDefaultDetailDataLayer(), param, forceNet, AuthUtil.getCacheDaoAuthenticationHeader("current_user"));
    }

    @Override
    public List<String> getEncrypt() {
        return Const.ENCRYPT_ITEMS;
    }
}
