package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.utils.UcApiHelper;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;

/**
 * The incremental-sync cache of OrgNode entries; only cleared by the client.
 */
public final class OrgNodeIncrementCacheDao extends CacheDao<OrgNode> {

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    public Api getApi() {
        return UcApiHelper.getUcApi("increment", OrgNode.class.getSimpleName());
    }

    @Override
    protected IDbInfo getSelfDbInfo() {
        return UCClientConst.UC_CACHE_DB_INFO;
    }
}
