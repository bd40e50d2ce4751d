/*
 * Rebuilds a group-share folder's listing from the local database. It gives the base getter the
 * entity DB service from the group-share factory and a way to turn each stored bean into a file or
 * folder through GSEntityGenerator, using the conversation ID given at construction. Entities
 * built here are never given a file DB operator.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.IEntityDbService;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.StorageType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.BaseDbFileGetter;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.BaseGetterInfo;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareServiceFactory;

/**
 * GroupID文件从数据库获取文件列表的类
 */
public class GSDbFileGetter extends BaseDbFileGetter {

    private String mConvID = "";

    /**
     * 群共享文件数据从数据库中获取并转化为模型的类构造方法
     */
    public GSDbFileGetter(Context pContext, ITenant pTenant, CSBaseDir pParentDir, String pConvID
            , BaseGetterInfo pGetterInfo) {
        super(pContext, pTenant, pParentDir, pGetterInfo);
        mConvID = pConvID;
    }

    @Override
    protected IEntityDbService getEntityDbService(Context pContext) {
        // The service is requested with the application context, not the caller's own, and
        // pContext must be non-null.
        return GroupShareServiceFactory.getInstance()
                .getEntityDbService(pContext.getApplicationContext());
    }

    @Override
    protected ICSEntity genEntity(Context pContext, CSBaseDir pParentDir, IEntityBean pBean) {
        // Passing false means files loaded from the database get no entity DB operator, so their
        // isNeedStore is false.
        return GSEntityGenerator.genEntity(pContext, pParentDir, pBean, mTenant, mConvID, false);
    }

    @Override
    public StorageType getStorageType() {
        // Reports no storage, which matches genEntity passing false.
        return StorageType.No;
    }
}
