package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.UploadEntity;

import java.util.List;

/**
 * The transmit table: the uploads of each tenant not finished yet.
 */
public interface ITransmitDbService {

    List<UploadEntity> getAllTransmitEntity(Long pTenantID);

    boolean addTransmitEntity(UploadEntity pEntity);

    boolean delTransEnitity(Long pTenantID, String pTaskID);

    boolean delByLocalPath(Long pTenantID, String pLocalPath);
}
