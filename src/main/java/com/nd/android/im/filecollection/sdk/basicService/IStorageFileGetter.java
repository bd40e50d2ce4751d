package com.nd.android.im.filecollection.sdk.basicService;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.StorageType;

/**
 * A getter whose entries may be stored, and may update the folder's memory cache.
 */
public interface IStorageFileGetter extends IFileGetter {

    StorageType getStorageType();

    /** null: the getter leaves the cache as it is. */
    CacheUpdateStrategy getCacheUpdateStrategy();
}
