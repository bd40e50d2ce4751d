package com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList;

/**
 * Told how uploads end.
 */
public interface IUploadListener {

    void onSuccess(IUploadFile pFile);

    void onFailed(IUploadFile pFile, Throwable pThrowable);
}
