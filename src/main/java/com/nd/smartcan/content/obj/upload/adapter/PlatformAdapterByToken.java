/*
 * Declares the token-based upload operations that a concrete platform adapter must implement, and
 * holds no state of its own. Each operation takes an IGetToken that supplies upload tokens, an
 * INotify, the local File and descriptive strings, and it returns the resulting Dentry or throws.
 * The operations differ in how the target is named and in which extra inputs they need, so a
 * caller chooses one by the kind of upload rather than chaining them.
 */
package com.nd.smartcan.content.obj.upload.adapter;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;

import java.io.File;
import java.util.Map;

/**
 * <p>Title:PlatformAdapterByToken </p>
 * <p>Description: 通过获取Token方式</p>
 */

public abstract class PlatformAdapterByToken extends PlatformAdapter {

    public PlatformAdapterByToken() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Multipart variant: besides what uploadByUploadToken takes, it also receives an
     * IDataProcessListenerForAdapter listener, an uploadId and an isbForce string, all passed
     * through to the implementation.
     */
    public abstract Dentry multipartUploadByUploadToken(String dentryId, String objectName, IGetToken getUploadTokenUrl, INotify notify,
                                                        IDataProcessListenerForAdapter listener, String name, String md5, Map<String, Object> statusMap,
                                                        File file, String uploadToken, String uploadId, String isbForce) throws Exception;

    /**
     * Single-request variant with no listener; statusMap, name and md5 travel with the file and an
     * already obtained uploadToken.
     */
    public abstract Dentry uploadByUploadToken(String dentryId, String objectName, IGetToken getUploadTokenUrl, INotify notify,
                                               Map<String, Object> statusMap,
                                               File file, String name, String md5, String uploadToken) throws Exception;

    /**
     * 覆盖上传
     */
    public abstract Dentry uploadCoverById(String dentryId, String objectName, IGetToken getUploadTokenUrl, INotify notify,
                                           IDataProcessListenerForAdapter listener, String fileId,
                                           Map<String, Object> statusMap, File file, String name, String md5,
                                           ServiceConfig service_ext_info) throws Exception;

    /**
     * Counterpart of uploadCoverById that names the existing target by the destination directory
     * toDir and the file name toName instead of by fileId.
     */
    public abstract Dentry uploadCoverByPath(String dentryId, String objectName, IGetToken getUploadTokenUrl, INotify notify,
                                             IDataProcessListenerForAdapter listener, String toDir, String toName,
                                             Map<String, Object> statusMap, File file, String name, String md5,
                                             ServiceConfig service_ext_info) throws Exception;


    /**
     * General upload that, unlike the others, takes no name or md5; it takes a target dir or
     * folderId, an uploadChoice, an enableRename flag and a filter map of content arguments.
     */
    public abstract Dentry upload(String dentryId, String objectName, IGetToken getUploadTokenUrl,
                                  INotify notify, IDataProcessListenerForAdapter listener,
                                  String dir, String uploadChoice,
                                  Map<String, Object> filter_contentArgs,
                                  File file, String folderId, String enableRename,
                                  ServiceConfig service_ext_info) throws Exception;


}
