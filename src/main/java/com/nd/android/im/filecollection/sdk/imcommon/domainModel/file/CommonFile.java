package com.nd.android.im.filecollection.sdk.imcommon.domainModel.file;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.FileSecretFlag;

import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.basicService.IEntityDbOperator;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.ICommonEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;
import com.nd.android.im.filecollection.sdk.transferer.download.common.CommonDownloadable;
import com.nd.android.im.filecollection.sdk.transferer.download.common.ICommonFileDownloader;

import rx.Observable;

/**
 * A file of a tenant's collection (a content-service dentry), downloadable with an authorisation
 * of type {@code T}.
 */
public abstract class CommonFile<T> extends CSBaseFile implements CommonDownloadable<T>, ICommonEntity {

    protected transient Context mContext;
    protected transient CSBaseDir mParentDir;
    protected transient IDirHttpOperator mDirHttpOperator;
    protected transient IEntityDbOperator mDbOperator;
    protected transient ICommonFileDownloader<T> mFileDownloader;
    protected IEntityBean mEntityBean;
    protected transient ITenant mTenant;

    public CommonFile(Context pContext, CSBaseDir pParentDir, IDirHttpOperator pDirHttpOperator,
                      IEntityDbOperator pDbOperator, ICommonFileDownloader<T> pFileDownloader, IEntityBean pBean,
                      ITenant pTenant) {
        mContext = pContext;
        mParentDir = pParentDir;
        mDirHttpOperator = pDirHttpOperator;
        mDbOperator = pDbOperator;
        mFileDownloader = pFileDownloader;
        mEntityBean = pBean;
        mTenant = pTenant;
    }

    /** Whether the file is kept in the database. */
    public abstract boolean isNeedStore();

    public abstract Observable<DownloadProgress> getDownloadObservable(Context pContext);

    public abstract DownloadProgress getDownloadProgress(Context pContext);

    public abstract int getLoadFlag();

    @Override
    public long getID() {
        return mEntityBean.getEntityID();
    }

    @Override
    public String getName() {
        return mEntityBean.getName();
    }

    @Override
    public Long getUpdateTime() {
        return mEntityBean.getUpdateTime();
    }

    @Override
    public IEntityBean getBean() {
        return mEntityBean;
    }

    @Override
    public IEntityBean getBeanData() {
        return mEntityBean;
    }

    @Override
    public void setBeanData(IEntityBean pBean) {
        mEntityBean = pBean;
    }

    @Override
    public String getDentryID() {
        return mEntityBean.getDentryID();
    }

    @Override
    public long getSize() {
        return mEntityBean.getSize();
    }

    public ITenant getTenant() {
        return mTenant;
    }

    @Override
    public String getMd5() {
        return mEntityBean.getMd5();
    }

    @Override
    public boolean isSecret() {
        return mEntityBean.getSecretFlag() == FileSecretFlag.Secret.getValue();
    }

    @Override
    public boolean isTop() {
        return mEntityBean.isTop();
    }

    @Override
    public String getLocalPath() {
        DownloadProgress progress = getDownloadProgress(mContext);
        return progress == null ? null : progress.getLocalPath();
    }
}
