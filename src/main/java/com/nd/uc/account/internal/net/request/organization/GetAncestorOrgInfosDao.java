/*
 * Fetches full information about an organization's ancestors, optionally with extension
 * attributes, through the cached data layer. get maps its arguments onto the ${...} placeholders
 * of the template in getDefaultDetailDefine. getEncrypt hands the shared Const.ENCRYPT_ITEMS list
 * to CacheDao as the response fields to encrypt.
 */
package com.nd.uc.account.internal.net.request.organization;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.Const;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgsList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取祖先组织信息 CacheDao
 */
class GetAncestorOrgInfosDao extends CacheDao<ResponseOrgsList> {

    GetAncestorOrgInfosDao() {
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
        // The placeholder names in this template must match the keys put into the map in get, or
        // they stay unfilled; withExpire sets how long a cached response is kept.
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/institutions/${inst_id}/organizations/${org_id}/ancestor_orginfos?with_ext=${with_ext}")
                .withExpire(86400);
    }

    ResponseOrgsList get(long instId, long orgId, boolean needExtAttr, boolean forceNet) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("inst_id", instId);
        param.put("org_id", orgId);
        // with_ext is sent as text, so needExtAttr true yields with_ext=true in the query.
        param.put("with_ext", String.valueOf(needExtAttr));
        return get(getDefaultDetailDataLayer(), param, forceNet);
    }

    @Override
    public List<String> getEncrypt() {
        return Const.ENCRYPT_ITEMS;
    }
}
