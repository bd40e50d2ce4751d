package com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.CacheUpdateStrategy;
import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IStorageFileGetter;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.IEntityDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.CommonDbEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntitySourceType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets a page of a folder's stored entries (the entity table).
 */
public abstract class BaseDbFileGetter extends BaseCommonEntityGenerator implements IStorageFileGetter {

    protected CSBaseDir mParentDir;
    protected BaseGetterInfo mGetterInfo;

    public BaseDbFileGetter(Context pContext, ITenant pTenant, CSBaseDir pParentDir, BaseGetterInfo pGetterInfo) {
        super(pContext, pTenant);
        mParentDir = pParentDir;
        mGetterInfo = pGetterInfo;
    }

    protected abstract IEntityDbService getEntityDbService(Context pContext);

    @Override
    public CacheUpdateStrategy getCacheUpdateStrategy() {
        return null;
    }

    @Override
    public EntitiesResponse getMore(Context pContext) throws Exception {
        String sort = mGetterInfo instanceof DirGetterInfo ? ((DirGetterInfo) mGetterInfo).getSortType() : null;
        String order = mGetterInfo instanceof DirGetterInfo ? ((DirGetterInfo) mGetterInfo).getOrderType() : null;
        List<CommonDbEntity> rows = getEntityDbService(pContext).getSubEnities(mTenant.getTenantID(), mParentDir.getID(),
                sort, order, mGetterInfo.getOffset(), mGetterInfo.getPageSize());
        List<ICSEntity> entities = new ArrayList<>();
        if (rows != null) {
            for (CommonDbEntity row : rows) {
                ICSEntity entity = genEntity(pContext, mParentDir, row);
                if (entity != null) {
                    entities.add(entity);
                }
            }
        }
        return genResponse(rows == null || rows.size() < mGetterInfo.getPageSize(), entities, EntitySourceType.Db);
    }
}
