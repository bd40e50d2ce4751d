/*
 * Pages through the child organizations of one organization, with optional extension, relation and
 * tag data and an optional total count. get binds its inputs into the URL template from
 * getDefaultDetailDefine and sends the request with an authentication header that AuthUtil builds
 * for "current_user". CacheDao caches the result and encrypts the fields named in
 * Const.ENCRYPT_ITEMS.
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
 * 获取子组织信息
 *
 */
class GetChildOrgInfosDao extends CacheDao<ResponseOrgListWithCount> {

    GetChildOrgInfosDao() {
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
        // In the query, $offset, $limit and $count are literal parameter names; only the ${...}
        // parts are replaced from the map.
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/institutions/${inst_id}/organizations/${org_id}/childorgs?with_ext=${with_ext}&with_relation=${with_relation}&with_tag=${with_tag}&$offset=${offset}&$limit=${limit}&$count=${count}")
                .withExpire(86400);
    }

    /**
     * The argument order differs from the query: tag comes before withRelation, and needCount
     * before needExtAttr. With offset 20 and limit 10 the query carries $offset=20&$limit=10,
     * which is the third page when each page holds 10.
     */
    ResponseOrgListWithCount get(long instId, long orgId, int offset, int limit, boolean tag, boolean withRelation, boolean needCount, boolean needExtAttr, boolean forceNet) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("inst_id", instId);
        param.put("org_id", orgId);
        param.put("with_ext", String.valueOf(needExtAttr));
        param.put("with_relation", String.valueOf(withRelation));
        param.put("with_tag", String.valueOf(tag));
        param.put("offset", offset);
        param.put("limit", limit);
        param.put("count", String.valueOf(needCount));
        return get(getDefaultDetailDataLayer(), param, forceNet, AuthUtil.getCacheDaoAuthenticationHeader("current_user"));
    }

    @Override
    public List<String> getEncrypt() {
        return Const.ENCRYPT_ITEMS;
    }
}
