package com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.IDirDbOperator;
import com.nd.android.im.filecollection.sdk.basicService.IEntityDbOperator;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.IEntityDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.CommonDbEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a tenant's entries in the entity table; entities read back are the subclass's kind.
 */
public abstract class CommonDirDbOperator implements IDirDbOperator, IEntityDbOperator {

    protected Context mContext;
    protected ITenant mTenant;
    protected IEntityDbService mDbService;

    public CommonDirDbOperator(Context pContext, ITenant pTenant, IEntityDbService pDbService) {
        mContext = pContext;
        mTenant = pTenant;
        mDbService = pDbService;
    }

    protected abstract ICSEntity genEntity(CommonDbEntity pDbEntity);

    @Override
    public boolean replaceSubEntities(long pDirID, List<ICSEntity> pEntities) {
        mDbService.delSubEntities(mTenant.getTenantID(), pDirID);
        List<CommonDbEntity> rows = new ArrayList<>();
        for (ICSEntity entity : pEntities) {
            if (entity.getBeanData() instanceof CommonDbEntity) {
                rows.add((CommonDbEntity) entity.getBeanData());
            }
        }
        CommonDbEntity dir = mDbService.getEntity(pDirID);
        if (dir != null) {
            dir.setLoadDataSucced(true);
            rows.add(dir);
        }
        return rows.isEmpty() || mDbService.batchSaveOrUpdate(rows);
    }

    @Override
    public ICSEntity getEntity(long pEntityID) {
        CommonDbEntity row = mDbService.getEntity(pEntityID);
        return row == null ? null : genEntity(row);
    }

    @Override
    public boolean save(ICSEntity pEntity) {
        return pEntity.getBeanData() instanceof CommonDbEntity && mDbService.saveOrUpdate((CommonDbEntity) pEntity.getBeanData());
    }

    @Override
    public boolean delete(ICSEntity pEntity) {
        return mDbService.delete(pEntity.getID());
    }
}
