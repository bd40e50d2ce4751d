/*
 * Contract for starting a file upload and managing the listeners told of its outcome.
 */
package com.nd.android.coresdk.message.upload;

import com.nd.android.coresdk.message.file.interfaces.IFile;

public interface IUploader {
    void upload(IFile uploadFile);

    void registerUploadListener(IUploadListener listener);

    void removeUploadListener(IUploadListener listener);


}
