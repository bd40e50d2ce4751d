/*
 * Uploads a local file to the content service, either blocking and returning the stored Dentry, or
 * asynchronously and returning a task id while reporting progress through a listener. Both methods
 * build the remote path the same way: the directory that CsPathManager gives for the tag, a
 * separator, then the local path with every slash turned into an underscore. Both use the same
 * server name, an empty cover, priority 1, and a GetTokenImpl built from the tag.
 */
package com.nd.module_cloudalbum.sdk.cs;

import com.nd.module_cloudalbum.sdk.constant.exceptions.UploadPhotoException;
import com.nd.module_cloudalbum.sdk.cs.token.CsPathManager;
import com.nd.module_cloudalbum.sdk.cs.token.GetTokenImpl;
import com.nd.module_cloudalbum.sdk.http.CloudalbumConfig;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;

public class CsUploader {

    public static Dentry uploadFileSync(String filePath, String tag)
            throws DaoException, UploadPhotoException {

        String endPoint = null;
        String remotePath = null;

        // The local path is flattened into one file name, so "/sdcard/a.jpg" becomes
        // "_sdcard_a.jpg". filePath must be non-null, or replace throws here.
        String fileName = filePath.replace("/", "_");

        if (fileName == null || fileName.trim().length() == 0) {
            throw new UploadPhotoException(new Exception("empty remote path"));
        }

        endPoint = CsPathManager.getInstance().getCsPath(tag);

        if (endPoint == null || endPoint.trim().length() == 0) {
            throw new UploadPhotoException(new Exception("empty CsPath path"));
        }

        // With directory "album" and the name above, the remote path is "album/_sdcard_a.jpg" on
        // Android, where File.separator is "/".
        remotePath = endPoint + File.separator + fileName;


        Dentry file;
        try {
            // Any upload failure is printed and rethrown as UploadPhotoException, so callers catch
            // a single checked type.
            file = CSClient.uploadSync(CloudalbumConfig.INSTANCE.getCsServerName(), filePath, remotePath, "", 1, new GetTokenImpl(0, tag), null);
        } catch (Exception e) {
            e.printStackTrace();

            throw new UploadPhotoException(e);
        }

        return file;
    }

    public static String uploadFile(String filePath, IUploadProcessListener listener, String tag) throws DaoException {
        String taskId = "";
        String endPoint = null;
        String remotePath = null;

        String fileName = filePath.replace("/", "_");

        if (fileName == null || fileName.trim().length() == 0) {
            // In the async path, check failures go to the listener with an empty task id rather
            // than being thrown, so the listener must be non-null.
            listener.onNotifyFail(taskId, new Exception("empty remote path"));
            return taskId;
        }

        endPoint = CsPathManager.getInstance().getCsPath(tag);

        if (endPoint == null ||  endPoint.trim().length() == 0) {
            listener.onNotifyFail(taskId, new Exception("empty CsPath path"));
            return taskId;
        }

        remotePath = endPoint + File.separator + fileName;


        String cover = "";

        int priority = 1;

        return CSClient.upload(CloudalbumConfig.INSTANCE.getCsServerName(), filePath, remotePath, cover, priority,
                listener, new GetTokenImpl(0, tag), null);
    }
}
