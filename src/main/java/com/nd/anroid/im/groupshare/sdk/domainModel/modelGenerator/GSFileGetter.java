/*
 * Sets up the base file getter with the group-share base URL and turns each bean it returns into
 * an entity through GSEntityGenerator, using the conversation ID given here. Whether those
 * entities get a file DB operator follows the storage type passed to the constructor.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.StorageType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.BaseFileGetter;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.DirGetterInfo;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;

/**
 * 文件GID文件从CS获取文件列表的类
 */
public class GSFileGetter extends BaseFileGetter {

    protected String mConvID = "";

    /**
     * 文件GID文件从CS获取文件列表的类构造方法
     */
    public GSFileGetter(Context pContext
            , ITenant pTenant
            , String pConvID
            , CSBaseDir pParentDir
            , DirGetterInfo pGetterInfo
            , StorageType pStorageType) {
        super(pContext, pTenant, pParentDir
                , GroupShareConfig.getInstance().getBaseUrl()
                , pGetterInfo, pStorageType);
        mConvID = pConvID;
    }

    @Override
    protected ICSEntity genEntity(Context pContext, CSBaseDir pParentDir, IEntityBean pBean) {
        // A null context gives a null entity instead of an exception.
        if(pContext == null) {
            return null;
        }
        //获取全局Context，以数据库插入时无内存泄露
        Context gContext = pContext.getApplicationContext();
        // Storage type No builds entities without a file DB operator; any other storage type
        // passes true, so files keep one and their isNeedStore is true.
        if(getStorageType() == StorageType.No) {
            return GSEntityGenerator.genEntity(gContext, pParentDir, pBean, mTenant, mConvID, false);
        }
        return GSEntityGenerator.genEntity(gContext, pParentDir, pBean, mTenant, mConvID, true);
    }

}
