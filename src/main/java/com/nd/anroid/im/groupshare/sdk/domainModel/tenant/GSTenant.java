package com.nd.anroid.im.groupshare.sdk.domainModel.tenant;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.IDirDbOperator;
import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.basicService.IEntityDbOperator;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.CommonDbEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.TenantInfoEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntityBeanType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.UploadFileList;
import com.nd.anroid.im.groupshare.component.dataprovider.GSDataRequester;
import com.nd.anroid.im.groupshare.sdk.baseService.GSDbDirOperator;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupDirHttpOperator;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareServiceFactory;
import com.nd.anroid.im.groupshare.sdk.domainModel.dir.GroupShareDir;
import com.nd.anroid.im.groupshare.sdk.domainModel.enumConst.GroupType;
import com.nd.anroid.im.groupshare.sdk.domainModel.uploadlist.GSUploadFileList;

import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import rx.Observable;

/**
 * The group share of one group: its tenant on the file collection service, the group's
 * conversation (uploads are told there) and the content service its files are kept in (by the
 * group's type).
 */
public class GSTenant implements ITenant {

    /** The root folder's id. */
    public static final long ROOT_DIR_ID = 0L;

    private final Context mContext;
    private final TenantInfoEntity mTenantInfo;
    private final String mConvID;
    private final int mGroupType;
    private GroupDirHttpOperator mDirHttpOperator;
    private GSDbDirOperator mDbOperator;
    private GSUploadFileList mUploadFileList;
    private GroupShareDir mRootDir;

    public GSTenant(Context pContext, TenantInfoEntity pTenantInfo, String pConvID, int pGroupType) {
        mContext = pContext.getApplicationContext();
        mTenantInfo = pTenantInfo;
        mConvID = pConvID;
        mGroupType = pGroupType;
    }

    public String getConvID() {
        return mConvID;
    }

    /** The content service of the group's files: the department one for a department group. */
    public String getCSServiceName() {
        return GroupType.getTypeByValue(mGroupType) == GroupType.Dept
                ? GroupShareConfig.getInstance().getDeptGroupServiceName()
                : GroupShareConfig.getInstance().getNormalGroupServiceName();
    }

    /** My role's permissions in the group (the group part's role provider). */
    public Observable<RoleInfo> getPermission() {
        return Observable.fromCallable(new Callable<RoleInfo>() {
            @Override
            public RoleInfo call() throws Exception {
                return GSDataRequester.getMyRolePermission(String.valueOf(getBizID()));
            }
        });
    }

    @Override
    public long getTenantID() {
        return mTenantInfo.getTenantID();
    }

    @Override
    public long getBizID() {
        return mTenantInfo.getBizID();
    }

    @Override
    public TenantInfoEntity getTenantInfo() {
        return mTenantInfo;
    }

    @Override
    public synchronized CSBaseDir getRootDir() {
        if (mRootDir == null) {
            CommonDbEntity bean = new CommonDbEntity();
            bean.setEntityID(ROOT_DIR_ID);
            bean.setTenantID(getTenantID());
            bean.setDirFlag(EntityBeanType.Dir.getValue());
            mRootDir = new GroupShareDir(mContext, null, getDirDbOperator(), bean, this, mConvID);
        }
        return mRootDir;
    }

    @Override
    public String getCsDir() {
        return "/" + getCSServiceName() + "/" + getTenantID() + "/";
    }

    @Override
    public synchronized IDirHttpOperator getDirHttpOperator() {
        if (mDirHttpOperator == null) {
            mDirHttpOperator = new GroupDirHttpOperator(mContext, this, GroupShareConfig.getInstance().getBaseUrl());
        }
        return mDirHttpOperator;
    }

    @Override
    public synchronized IDirDbOperator getDirDbOperator() {
        if (mDbOperator == null) {
            mDbOperator = new GSDbDirOperator(mContext, this, GroupShareServiceFactory.getInstance().getEntityDbService(mContext));
        }
        return mDbOperator;
    }

    @Override
    public IEntityDbOperator getEntityDbOperator() {
        return (IEntityDbOperator) getDirDbOperator();
    }

    @Override
    public synchronized UploadFileList getUploadFileList() {
        if (mUploadFileList == null) {
            mUploadFileList = new GSUploadFileList(mContext, this, GroupShareServiceFactory.getInstance().getTransmitDbService(mContext));
        }
        return mUploadFileList;
    }

    @Override
    public Observable<ICSEntity> getEntityObservable(final long pEntityID) {
        return Observable.fromCallable(new Callable<ICSEntity>() {
            @Override
            public ICSEntity call() {
                return pEntityID == ROOT_DIR_ID ? getRootDir() : getDirDbOperator().getEntity(pEntityID);
            }
        });
    }
}
