package com.nd.android.im.filecollection.sdk.basicService;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

import java.util.List;

/**
 * Keeps a folder's entries in the database.
 */
public interface IDirDbOperator {

    /** The folder's stored entries replaced by these. */
    boolean replaceSubEntities(long pDirID, List<ICSEntity> pEntities);

    ICSEntity getEntity(long pEntityID);
}
