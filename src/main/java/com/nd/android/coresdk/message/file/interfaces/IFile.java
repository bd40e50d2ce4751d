/*
 * Contract for an uploadable, serializable file that adds an encoded form, a transfer file type
 * and a dentry id; its constants name upload-related keys.
 */
package com.nd.android.coresdk.message.file.interfaces;

import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadFile;

import java.io.Serializable;

public interface IFile extends IUploadFile, Serializable {

    /** 文件业务类型 */
    String KEY_BIZ = "upload_biz";

    /** 文件上传ID */
    String KEY_TASKID_UPLOAD = "taskId_upload";
    /** 文件下载ID */
    String KEY_TASKID_DOWNLOAD = "taskId_download";


    String encode();

    TransmitFileType getFileType();

    String getDentryId();
}
