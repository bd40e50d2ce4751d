/*
 * Declares the session-based upload operations that a storage-specific adapter must add on top of
 * PlatformAdapter's token requests. Every operation takes the service name, session, INotify and
 * caller properties, returns the resulting Dentry and may throw. The variants differ in how the
 * target is named, whether a ready token or a token URL is given, and whether a multipart listener
 * is passed.
 */
package com.nd.smartcan.content.obj.upload.adapter;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;

import java.io.File;
import java.util.Map;
import java.util.UUID;

/**
 * 基于session上传的抽象适配器，由具体存储的实现类继承
 */
public abstract class PlatformAdapterBySession extends PlatformAdapter {

    public PlatformAdapterBySession() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Single upload driven by a token URL, with the path, md5 and tokenParams needed to request
     * the token.
     */
    public abstract Dentry upload(String serviceName, String tokenUrl, UUID session, INotify inotify, String path, String md5, Map<String, Object> requestPropertyHashMap, File data, String tokenParams, String processName) throws Exception;

    /**
     * Takes an already issued token with its policy and date instead of a token URL, and has no
     * path, md5 or tokenParams parameters.
     */
    public abstract Dentry uploadByUploadToken(String serviceName, String token, UUID session, INotify inotify, Map<String, Object> requestPropertyHashMap, File data, String policy, String date, String processName) throws Exception;

    /**
     * Multipart counterpart of upload; it adds an IDataProcessListenerForAdapter argument and
     * otherwise takes the same inputs.
     */
    public abstract Dentry multipartUpload(String serviceName, String tokenUrl, UUID session, INotify inotify, IDataProcessListenerForAdapter dataProcessListenerForAdapter, String path, String md5, Map<String, Object> requestPropertyHashMap, File data, String tokenParams, String processName) throws Exception;

    /**
     * Multipart counterpart of uploadByUploadToken, which also takes path and md5 along with the
     * listener.
     */
    public abstract Dentry multipartUploadByUploadToken(String serviceName, String token, UUID session, INotify inotify, IDataProcessListenerForAdapter dataProcessListenerForAdapter, String path, String md5, Map<String, Object> requestPropertyHashMap, File data, String policy, String date, String processName) throws Exception;

    /**
     * Cover variants: ById takes no path and ByPath takes one, and both use tokenUrl and
     * tokenParams.
     */
    public abstract Dentry uploadCoverById(String serviceName, String tokenUrl, UUID session, INotify inotify, String md5, Map<String, Object> requestPropertyHashMap, File data, String tokenParams, String processName) throws Exception;


    public abstract Dentry uploadCoverByPath(String serviceName, String tokenUrl, UUID session, INotify inotify, String path, String md5, Map<String, Object> requestPropertyHashMap, File data, String tokenParams, String processName) throws Exception;

    /**
     * Multipart cover variants mirror the two above and add the listener argument.
     */
    public abstract Dentry multipartUploadCoverById(String serviceName, String tokenUrl, UUID session, INotify inotify, IDataProcessListenerForAdapter dataProcessListenerForAdapter, String md5, Map<String, Object> requestPropertyHashMap, File data, String tokenParams, String processName) throws Exception;

    public abstract Dentry multipartUploadCoverByPath(String serviceName, String tokenUrl, UUID session, INotify inotify, IDataProcessListenerForAdapter dataProcessListenerForAdapter, String path, String md5, Map<String, Object> requestPropertyHashMap, File data, String tokenParams, String processName) throws Exception;
}
