package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.accountclient.model.UserRealm;
import com.nd.smartcan.accountclient.utils.UcApiHelper;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

/**
 * Cache of users' realm information, keyed by user_id and realm.
 */
public final class UserRealmCacheDao extends CacheDao<UserRealm> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${UCBaseUrl}users/${user_id}?realm=${realm}")
                .withKeyField("user_id")
                .withExpire(60 * 60 * 24);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    public Api getApi() {
        return UcApiHelper.getUcApi("cache", UserRealm.class.getSimpleName());
    }

    @Override
    protected IDbInfo getSelfDbInfo() {
        return UCClientConst.UC_CACHE_DB_INFO;
    }
}
