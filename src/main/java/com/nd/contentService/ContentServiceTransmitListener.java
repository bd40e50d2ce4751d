package com.nd.contentService;

import com.nd.smartcan.core.restful.ResourceException;

/** Told how an upload to the content service goes. */
public interface ContentServiceTransmitListener {

    /** Done: the local file's path, the uploaded file's download address and its dentry id. */
    void onSuccess(String localPath, String url, String dentryId);

    void onProgressed(String localPath, long progress, long total);

    /** Failed: the local file's path, the reason and a code. */
    void onFail(String localPath, String message, int code);

    boolean isCancelled(String localPath);

    /** The session ran out: the listener may put a new one into the entity. */
    void onRefreshSession(ContentServiceUploadEntity entity) throws ResourceException;
}
