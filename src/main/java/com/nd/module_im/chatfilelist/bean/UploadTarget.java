package com.nd.module_im.chatfilelist.bean;

/**
 * Where a contact's chat files are uploaded: the content-service session and folder path.
 */
public class UploadTarget {

    public String sessionId;
    public String path;

    public UploadTarget() {
    }

    public UploadTarget(String sessionId, String path) {
        this.sessionId = sessionId;
        this.path = path;
    }
}
