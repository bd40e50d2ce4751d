package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.model.UserAmount;
import com.nd.smartcan.accountclient.utils.UcApiHelper;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

/**
 * Organizations of the user center, cached for a day.
 */
public final class OrganizationCacheDao extends CacheDao<Organization> implements OrganizationDao {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${UCBaseUrl}organizations/${org_id}")
                .withKeyField("org_id")
                .withExpire(60 * 60 * 24);
    }

    @Override
    protected String getResourceUri() {
        return "${UCBaseUrl}organizations/${org_id}";
    }

    @Override
    public Api getApi() {
        return UcApiHelper.getUcApi("cache", Organization.class.getSimpleName());
    }

    @Override
    protected IDbInfo getSelfDbInfo() {
        return UCClientConst.UC_CACHE_DB_INFO;
    }

    @Override
    public Organization get(long orgId) throws DaoException {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("org_id", orgId);
        return get(getDefaultDetailDataLayer(), param, false);
    }

    private long amount(String path, long orgId) throws DaoException {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("org_id", orgId);
        UserAmount amount = get("${UCBaseUrl}organizations/${org_id}/" + path, param, UserAmount.class);
        return amount == null ? 0 : amount.getUserAmount();
    }

    @Override
    public long getSubNodeAmount(long orgId) throws DaoException {
        return amount("orgnodes/actions/count", orgId);
    }

    @Override
    public long getUserAmount(long orgId) throws DaoException {
        return amount("users/actions/count", orgId);
    }
}
