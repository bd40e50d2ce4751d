/*
 * Serves a folder's listing from what is already in memory instead of going to the network or the
 * database. getMore hands back the parent folder's current data and uses the page size to judge
 * whether paging has ended, while genEntity builds entries through GSEntityGenerator without
 * storage. The storage type is fixed at No and no cache update strategy is supplied.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.CacheUpdateStrategy;
import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IStorageFileGetter;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntitySourceType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.StorageType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.BaseCommonEntityGenerator;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;

import java.util.ArrayList;
import java.util.List;

public class GSFileCacheGetter extends BaseCommonEntityGenerator implements IStorageFileGetter {

    protected CSBaseDir mParentDir = null;
    protected StorageType mStorageType = StorageType.No;
    protected Context mContext = null;
    protected String mConvID = "";
    /**
     * Must be positive, since getMore takes the list size modulo this value.
     */
    protected int mPageSize = 0;

    /**
     * 文件从文件夹获取文件列表的类
     * @param pContext 上下文对象
     * @param pParentDir 要取文件的文件夹
     */
    public GSFileCacheGetter(Context pContext, ITenant pTenant, CSBaseDir pParentDir
            , String pConvID, int pPageSize) {
        super(pContext, pTenant);
        mContext = pContext;
        mParentDir = pParentDir;
        mConvID = pConvID;
        mPageSize = pPageSize;
    }

    @Override
    public StorageType getStorageType() {
        return mStorageType;
    }

    @Override
    public CacheUpdateStrategy getCacheUpdateStrategy() {
        return null;
    }

    /**
     * 获取文件夹中的下一页内容
     * @return 根据参数获取返回当前页的文件或者下一页的文件列表
     * @throws Exception 有发生异常则抛出
     */
    @Override
    public EntitiesResponse getMore(Context pContext) throws Exception {
        // When the parent's load flag is 0, an empty list comes back flagged true without reading
        // the parent's data.
        if(mParentDir.getLoadFlag() == 0) {
            //为防止数据为NULL这里手动返回空列表
            List<ICSEntity> listTemp = new ArrayList<>();
            return genResponse(true, listTemp, EntitySourceType.Memery);
        }
        List<ICSEntity> listTemp = mParentDir.getData();
        // A null or empty list is also flagged true; a null list is passed on unchanged.
        if(listTemp == null || listTemp.isEmpty()) {
            return genResponse(true, listTemp, EntitySourceType.Memery);
        }
        // Example: with a page size of 20, 40 items count as an exact multiple and pass false,
        // while 45 items pass true like the empty cases.
        if(listTemp.size() % mPageSize == 0) {
            return genResponse(false, listTemp, EntitySourceType.Memery);
        } else {
            return genResponse(true, listTemp, EntitySourceType.Memery);
        }
    }

    @Override
    protected ICSEntity genEntity(Context pContext, CSBaseDir pParentDir, IEntityBean pBean) {
        // Uses the context stored at construction rather than the one passed in, and never asks
        // for storage.
        return GSEntityGenerator.genEntity(mContext, pParentDir, pBean, mTenant, mConvID, false);
    }
}
