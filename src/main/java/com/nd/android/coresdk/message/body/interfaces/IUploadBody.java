/*
 * Message body that uploads its own file through an injected uploader and reports to the callback
 * given to upload.
 */
package com.nd.android.coresdk.message.body.interfaces;

import com.nd.android.coresdk.message.upload.IUploader;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;

public interface IUploadBody extends IMessageBody {
    /**
     * 设置上传接口
     */
    void setUploader(IUploader uploader);

    /**
     * 上传文件
     */
    void upload(IUploadCallback callback);
}
