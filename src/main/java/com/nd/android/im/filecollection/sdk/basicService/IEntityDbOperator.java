package com.nd.android.im.filecollection.sdk.basicService;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

/**
 * Keeps one entry in the database.
 */
public interface IEntityDbOperator {

    boolean save(ICSEntity pEntity);

    boolean delete(ICSEntity pEntity);
}
