/*
 * Holds file metadata for an upload as a plain mutable bean, plus a map of extra key/value data.
 * It implements IUploadFile. getPath and getMimeType read values that are set only through
 * setLocalPath and setMime, which are not part of the interface. So code holding just an
 * IUploadFile cannot set them. The upload id is set after creation through setUploadId.
 */
package com.nd.sdp.android.proxylayer.uploadProxy;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultUploadFile implements IUploadFile {
    private String mSrc;
    private String mMD5;
    private long mFileSize;
    private String mName;
    private String mLocalPath;
    private String mMime;
    private String mUploadId;
    private final Map<String, Object> mExtData = new ConcurrentHashMap<>();

    public DefaultUploadFile() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getPath() {
        return mLocalPath;
    }

    @Override
    public String getMimeType() {
        return mMime;
    }

    @Override
    public long getFileSize() {
        return mFileSize;
    }

    @Override
    public String getMd5() {
        return mMD5;
    }

    /**
     * getSrc is not declared in IUploadFile, so the value set through setSrc can only be read
     * through this class.
     */
    public String getSrc() {
        return mSrc;
    }

    @Override
    public void setSrc(String pSrc) {
        mSrc = pSrc;
    }

    @Override
    public void setMd5(String pMD5) {
        mMD5 = pMD5;
    }

    @Override
    public void setFileSize(long pFileSize) {
        mFileSize = pFileSize;
    }

    @Override
    public void setName(String pName) {
        mName = pName;
    }

    public void setLocalPath(String pLocalPath) {
        mLocalPath = pLocalPath;
    }

    public void setMime(String pMime) {
        mMime = pMime;
    }

    @Override
    public void addExt(@NonNull String pKey, @NonNull Object pValue) {
        mExtData.put(pKey, pValue);
    }

    @Override
    @Nullable
    public <T> T getExt(@NonNull String pKey) {
        // The cast is unchecked. A missing key returns null, and a wrong T fails with a
        // ClassCastException at the caller's assignment, not here.
        @SuppressWarnings("unchecked") T next = (T) mExtData.get(pKey);
        return next;
    }

    @Override
    public void setUploadId(String pId) {
        mUploadId = pId;
    }

    @Override
    public String getUploadId() {
        return mUploadId;
    }
}
