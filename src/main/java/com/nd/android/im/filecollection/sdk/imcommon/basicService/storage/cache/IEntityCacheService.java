package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.cache;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

/**
 * In-memory cache of a tenant's entries.
 */
public interface IEntityCacheService {

    ICSEntity getEntity(long pEntityID);

    void addEntity(ICSEntity pEntity);

    void delEntity(ICSEntity pEntity);

    void clear();
}
