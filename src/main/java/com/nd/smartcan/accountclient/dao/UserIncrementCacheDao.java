package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.utils.UcApiHelper;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;

/**
 * The incremental-sync cache of User entries; only cleared by the client.
 */
public final class UserIncrementCacheDao extends CacheDao<User> {

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    public Api getApi() {
        return UcApiHelper.getUcApi("increment", User.class.getSimpleName());
    }

    @Override
    protected IDbInfo getSelfDbInfo() {
        return UCClientConst.UC_CACHE_DB_INFO;
    }
}
