package com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.CacheUpdateStrategy;
import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IStorageFileGetter;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao.CollectionEntityDao;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.CommonDbEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntitySourceType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.StorageType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets a page of a folder's entries from the service. A first page that is stored
 * ({@link StorageType#Override}) replaces the folder's stored entries and what it holds in memory;
 * later pages add to the memory.
 */
public abstract class BaseFileGetter extends BaseCommonEntityGenerator implements IStorageFileGetter {

    protected CSBaseDir mParentDir;
    protected String mBaseUrl;
    protected DirGetterInfo mGetterInfo;
    protected StorageType mStorageType;

    public BaseFileGetter(Context pContext, ITenant pTenant, CSBaseDir pParentDir, String pBaseUrl,
                          DirGetterInfo pGetterInfo, StorageType pStorageType) {
        super(pContext, pTenant);
        mParentDir = pParentDir;
        mBaseUrl = pBaseUrl;
        mGetterInfo = pGetterInfo;
        mStorageType = pStorageType;
    }

    @Override
    public StorageType getStorageType() {
        return mStorageType;
    }

    @Override
    public CacheUpdateStrategy getCacheUpdateStrategy() {
        return mGetterInfo.getOffset() == 0 ? CacheUpdateStrategy.Replace : CacheUpdateStrategy.Append;
    }

    @Override
    public EntitiesResponse getMore(Context pContext) throws Exception {
        List<CommonDbEntity> beans = new CollectionEntityDao(mTenant.getTenantID(), mBaseUrl).getSubEntities(
                mGetterInfo.getDirID(), mGetterInfo.getOffset(), mGetterInfo.getPageSize(),
                mGetterInfo.getSortType(), mGetterInfo.getOrderType());
        List<ICSEntity> entities = new ArrayList<>();
        for (CommonDbEntity bean : beans) {
            bean.setTenantID(mTenant.getTenantID());
            ICSEntity entity = genEntity(pContext, mParentDir, bean);
            if (entity != null) {
                entities.add(entity);
            }
        }
        if (mStorageType == StorageType.Override
                && getCacheUpdateStrategy() == CacheUpdateStrategy.Replace) {
            mTenant.getDirDbOperator().replaceSubEntities(mGetterInfo.getDirID(), entities);
        }
        mParentDir.setData(entities, getCacheUpdateStrategy() == CacheUpdateStrategy.Replace);
        return genResponse(beans.size() < mGetterInfo.getPageSize(), entities, EntitySourceType.Net);
    }
}
