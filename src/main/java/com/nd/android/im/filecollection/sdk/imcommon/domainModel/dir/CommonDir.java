package com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.IDirDbOperator;
import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSDir;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.ICommonEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFile;

import java.util.List;
import java.util.concurrent.Callable;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;
import rx.Observable;

/**
 * A folder of a tenant's collection: its data (bean), its operators, and uploads into it (a task
 * sending the file to the content service, then the file registered in the folder).
 */
public abstract class CommonDir extends CSBaseDir implements ICommonEntity {

    protected transient Context mContext;
    protected transient ICSDir mParentDir;
    protected transient IDirHttpOperator mDirHttpOperator;
    protected transient IDirDbOperator mDbOperator;
    protected IEntityBean mEntityBean;
    protected transient ITenant mTenant;

    public CommonDir(Context pContext, ICSDir pParentDir, IDirHttpOperator pDirHttpOperator, IDirDbOperator pDbOperator,
                     IEntityBean pBean, ITenant pTenant) {
        mContext = pContext;
        mParentDir = pParentDir;
        mDirHttpOperator = pDirHttpOperator;
        mDbOperator = pDbOperator;
        mEntityBean = pBean;
        mTenant = pTenant;
    }

    protected abstract IUploadTask genUploadTask(String pLocalFilePath);

    protected abstract IUploadFile genUploadFile(IUploadTask pTask, String pLocalPath);

    public abstract void setParentID(long pParentID);

    /** Uploads a local file (a path or a content uri) into this folder; the upload is in the tenant's list. */
    public IUploadFile upload(String pLocalPath) {
        IUploadFile file = genUploadFile(genUploadTask(pLocalPath), pLocalPath);
        mTenant.getUploadFileList().add(file);
        return file;
    }

    /** Starts the upload of each of the files into this folder; true once all are under way. */
    public Observable<Boolean> uploadFile(final List<String> pLocalPaths) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String path : pLocalPaths) {
                    upload(path);
                }
                return true;
            }
        });
    }

    @Override
    public boolean isTop() {
        return mEntityBean.isTop();
    }

    public IDirHttpOperator getDirHttpOperator() {
        return mDirHttpOperator;
    }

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
}
