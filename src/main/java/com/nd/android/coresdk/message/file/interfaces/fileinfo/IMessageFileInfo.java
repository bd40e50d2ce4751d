package com.nd.android.coresdk.message.file.interfaces.fileinfo;

/**
 * A file sent in a message: local path or content-service dentry id, and its details.
 */
public interface IMessageFileInfo {

    /**
     * Id of the file on the content service, empty when it is not uploaded yet.
     */
    String getDentryId();

    String getPath();

    String getMd5();

    String getMime();

    String getName();

    long getSize();

    String getEncryption();
}
