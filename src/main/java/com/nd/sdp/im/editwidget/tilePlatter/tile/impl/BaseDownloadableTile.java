package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.sdp.im.editwidget.filetransmit.CSFileTransferManager;
import com.nd.sdp.im.editwidget.filetransmit.Downloadable;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;

import rx.Observable;

/**
 * A removable tile whose file lives in the content service (by dentry id) and can be fetched to
 * its store place.
 */
public abstract class BaseDownloadableTile extends BaseRemovableTile implements Downloadable {
    protected String mDentryID;
    protected String mServiceName;
    protected String mMd5;
    protected String mFolderName;
    protected String mFileName;
    protected long mFileSize;

    public BaseDownloadableTile(@NonNull Context pContext, @NonNull IPlatter pContainer) {
        super(pContext, pContainer);
    }

    public BaseDownloadableTile(@NonNull Context pContext, @NonNull IPlatter pContainer,
                                @NonNull ITileRemovedListener pRemoveListener) {
        super(pContext, pContainer, pRemoveListener);
    }

    public BaseDownloadableTile(@NonNull Context pContext, @NonNull IPlatter pContainer,
                                @NonNull String pDentryID) {
        super(pContext, pContainer);
        mDentryID = pDentryID;
    }

    public BaseDownloadableTile(@NonNull Context pContext, @NonNull IPlatter pContainer,
                                @NonNull String pDentryID, @NonNull ITileRemovedListener pRemoveListener) {
        super(pContext, pContainer, pRemoveListener);
        mDentryID = pDentryID;
    }

    public BaseDownloadableTile(@NonNull Context pContext, @NonNull IPlatter pContainer,
                                @NonNull String pDentryID, String serviceName) {
        this(pContext, pContainer, pDentryID);
        mServiceName = serviceName;
    }

    public BaseDownloadableTile(@NonNull Context pContext, @NonNull IPlatter pContainer,
                                @NonNull String pDentryID, String serviceName,
                                @NonNull ITileRemovedListener pRemoveListener) {
        this(pContext, pContainer, pDentryID, pRemoveListener);
        mServiceName = serviceName;
    }

    @Override
    public String getDentryID() {
        return mDentryID;
    }

    public String getServiceName() {
        return mServiceName;
    }

    @Override
    public String getMD5() {
        return mMd5;
    }

    @Override
    public Observable<DownloadProgress> getDownloadObservable(Context ctx) {
        return CSFileTransferManager.INSTANCE.getDownloadObservable(this, mServiceName, 0);
    }
}
