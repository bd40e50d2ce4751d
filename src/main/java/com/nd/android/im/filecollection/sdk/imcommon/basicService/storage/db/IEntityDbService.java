package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.CommonDbEntity;

import java.util.List;

/**
 * The entity table: the entries (files and folders) of each tenant, by parent folder.
 */
public interface IEntityDbService {

    List<CommonDbEntity> getAllSubEntities(long pTenantID, long pParentID);

    List<CommonDbEntity> getSubEnities(long pTenantID, long pParentID, String pSortType, String pOrderType, int pOffset, int pLimit);

    List<CommonDbEntity> getAllSubDirs(long pTenantID, long pParentID);

    List<CommonDbEntity> getAllSubFiles(long pTenantID, long pParentID);

    int delSubEntities(long pTenantID, long pParentID);

    CommonDbEntity getEntity(long pEntityID);

    boolean saveOrUpdate(CommonDbEntity pEntity);

    boolean batchSaveOrUpdate(List<CommonDbEntity> pEntities);

    boolean delete(long pEntityID);

    boolean deleteByTenantID(long pTenantID);

    void clear();
}
