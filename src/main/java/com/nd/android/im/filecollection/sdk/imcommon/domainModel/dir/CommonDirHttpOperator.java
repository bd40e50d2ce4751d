package com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao.CollectionEntityDao;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.CommonDbEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.UploadEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.DirGetterInfo;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;

import java.util.ArrayList;
import java.util.List;

/**
 * A tenant's folders on the file collection service; the entities made from the answers are the
 * subclass's kind.
 */
public abstract class CommonDirHttpOperator implements IDirHttpOperator {

    protected Context mContext;
    protected ITenant mTenant;
    protected String mBaseUrl;

    public CommonDirHttpOperator(Context pContext, ITenant pTenant, String pBaseUrl) {
        mContext = pContext;
        mTenant = pTenant;
        mBaseUrl = pBaseUrl;
    }

    protected abstract ICSEntity genEntity(CSBaseDir pDir, IEntityBean pBean);

    @Override
    public List<ICSEntity> getSubEntities(CSBaseDir pDir, DirGetterInfo pGetterInfo) throws Exception {
        List<CommonDbEntity> beans = new CollectionEntityDao(mTenant.getTenantID(), mBaseUrl).getSubEntities(
                pGetterInfo.getDirID(), pGetterInfo.getOffset(), pGetterInfo.getPageSize(),
                pGetterInfo.getSortType(), pGetterInfo.getOrderType());
        List<ICSEntity> entities = new ArrayList<>();
        for (CommonDbEntity bean : beans) {
            bean.setTenantID(mTenant.getTenantID());
            ICSEntity entity = genEntity(pDir, bean);
            if (entity != null) {
                entities.add(entity);
            }
        }
        return entities;
    }

    @Override
    public ICSEntity addFile(UploadEntity pUpload, String pDentryID, String pMd5) throws Exception {
        CommonDbEntity bean = new CollectionEntityDao(mTenant.getTenantID(), mBaseUrl).addFile(pUpload.getParentEntityID(),
                pDentryID, pMd5, pUpload.getFileName(), pUpload.getSecretFlag(), pUpload.getOverrideFlag());
        bean.setTenantID(mTenant.getTenantID());
        return genEntity(null, bean);
    }

    @Override
    public ICSEntity addDir(CSBaseDir pParent, String pName) throws Exception {
        CommonDbEntity bean = new CollectionEntityDao(mTenant.getTenantID(), mBaseUrl).addDir(pParent.getID(), pName);
        bean.setTenantID(mTenant.getTenantID());
        return genEntity(pParent, bean);
    }

    @Override
    public void delete(ICSEntity pEntity) throws Exception {
        new CollectionEntityDao(mTenant.getTenantID(), mBaseUrl).delete(pEntity.getID());
    }

    @Override
    public void update(ICSEntity pEntity, String pName, Boolean pTop) throws Exception {
        new CollectionEntityDao(mTenant.getTenantID(), mBaseUrl).update(pEntity.getID(), pName, pTop);
    }

    @Override
    public void move(long pEntityID, long pTargetDirID) throws Exception {
        new CollectionEntityDao(mTenant.getTenantID(), mBaseUrl).move(pEntityID, pTargetDirID);
    }
}
