/*
 * Fetches one organization by ID, with no institution in the path, optionally with relation and
 * tag data. get fills the placeholders of the getDefaultDetailDefine template, and CacheDao
 * returns a stored or network copy depending on forceNet. getEncrypt names the fields to encrypt
 * using this class's own list, not the shared Const list.
 */
package com.nd.uc.account.internal.net.request.organization;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.entity.OrgInternal;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取单个组织信息 CacheDao
 *
 */
class GetOrgInfoDao extends CacheDao<OrgInternal> {
    /**
     * 需要加密的字段
     */
    private static final List<String> ENCRYPT_LIST = Arrays.asList("org_name", "org_name_py", "org_name_pinyin", "org_identity", "contact", "mobile", "website", "address");

    GetOrgInfoDao() {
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
                .withApi("${BaseUrl}/organizations/${org_id}?with_relation=${with_relation}&with_tag=${with_tag}")
                .withExpire(86400);
    }

    /**
     * For orgId 12 with isNeedRel true and isNeedTag false the path is
     * .../organizations/12?with_relation=true&with_tag=false.
     */
    OrgInternal get(long orgId, boolean isNeedRel, boolean isNeedTag, boolean forceNet) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("org_id", orgId);
        param.put("with_relation", String.valueOf(isNeedRel));
        param.put("with_tag", String.valueOf(isNeedTag));
        return get(getDefaultDetailDataLayer(), param, forceNet);
    }

    @Override
    public List<String> getEncrypt() {
        // Organization name, pinyin, identity and contact fields are the only ones listed for
        // encryption.
        return ENCRYPT_LIST;
    }
}
