package com.nd.sdp.im.editwidget.tilePlatter.tile;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.nd.sdp.im.editwidget.filetransmit.CSFileTransferManager;
import com.nd.sdp.im.editwidget.filetransmit.Downloadable;
import com.nd.sdp.im.editwidget.filetransmit.Uploadable;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;

import java.io.File;

import rx.Observable;

/**
 * The thumbnail of a tile's file: a local file to upload beside the raw one, or a dentry (of the
 * tile's service, at a thumb size) to fetch for the preview. The upload session defaults to the tile's.
 */
public class ThumbFile implements Uploadable, Downloadable {
    protected final BaseTransmittableTile mTile;
    protected String mDentryID;
    protected String mServiceName;
    protected int mThumbSize;
    protected String mFileFolder;
    protected String mFileName;
    protected Observable<CSSession> mSessionObservable;
    protected Integer mScope;

    public ThumbFile(@NonNull BaseTransmittableTile pTile, @NonNull File fThumb) {
        mTile = pTile;
        mFileFolder = fThumb.getParentFile() == null ? "" : fThumb.getParentFile().getAbsolutePath();
        mFileName = fThumb.getName();
    }

    public ThumbFile(@NonNull BaseTransmittableTile pTile, @NonNull String pDentryID, int nThumbSize) {
        mTile = pTile;
        mDentryID = pDentryID;
        mThumbSize = nThumbSize;
    }

    public ThumbFile(@NonNull BaseTransmittableTile pTile, @NonNull String pDentryID, String serviceName,
                     int nThumbSize) {
        this(pTile, pDentryID, nThumbSize);
        mServiceName = serviceName;
    }

    public String getPath() {
        return mFileName == null ? null : mFileFolder + File.separator + mFileName;
    }

    public void setUploadSessionObservable(Observable<CSSession> pSessionObservable) {
        mSessionObservable = pSessionObservable;
    }

    @Override
    public Observable<CSSession> getUploadSessionObservable() {
        return mSessionObservable != null ? mSessionObservable : mTile.getUploadSessionObservable();
    }

    @Override
    public int getScope() {
        return mScope != null ? mScope : mTile.getScope();
    }

    public void setScope(int pScope) {
        mScope = pScope;
    }

    public void setStoreFolder(String pFolder) {
        mFileFolder = pFolder;
    }

    public void setStoreName(String pName) {
        mFileName = pName;
    }

    @Override
    public Uri getLocalUri() {
        return mFileName == null ? null : Uri.fromFile(new File(getPath()));
    }

    @Override
    public String getDentryID() {
        return mDentryID;
    }

    @Override
    public void setDentryID(String id) {
        mDentryID = id;
    }

    @Override
    public String getStoreFolder() {
        return mFileFolder != null ? mFileFolder : mTile.getStoreFolder();
    }

    @Override
    public String getStoreName() {
        return mFileName != null ? mFileName : mDentryID + "_" + mThumbSize;
    }

    @Override
    public String getMD5() {
        return null;
    }

    @Override
    public Observable<UploadProgress> getUploadObservable(Context ctx) {
        return CSFileTransferManager.INSTANCE.getUploadObservable(this, ctx);
    }

    @Override
    public Observable<DownloadProgress> getDownloadObservable(Context ctx) {
        return CSFileTransferManager.INSTANCE.getDownloadObservable(this,
                mServiceName != null ? mServiceName : mTile.getServiceName(), mThumbSize);
    }
}
