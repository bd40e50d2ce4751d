/*
 * Receives an upload's start, progress counts and final success or failure.
 */
package com.nd.android.coresdk.message.upload;

import com.nd.android.coresdk.message.file.interfaces.IFile;

public interface IUploadListener {
    void onStart(IFile uploadFile);

    void onSuccess(IFile uploadFile);

    void onProgress(IFile uploadFile, long total, long current, float percent);

    void onFail(IFile uploadFile, Throwable e);
}
