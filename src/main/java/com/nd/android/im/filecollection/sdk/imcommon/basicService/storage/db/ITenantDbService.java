package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.TenantInfoEntity;

/**
 * The tenant table: one tenant (a group's file collection) per business id.
 */
public interface ITenantDbService {

    TenantInfoEntity get(long pBizID);

    void saveOrUpdate(TenantInfoEntity pEntity);

    boolean delete(long pBizID);
}
