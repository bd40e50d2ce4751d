package com.nd.contentService;

import android.content.Context;

import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Uploads a file into a content-service folder with the session the folder's owner handed out,
 * in the background; the transmit listener hears the progress and the result (the new file's
 * download address), the exception listener what stopped the upload from starting.
 */
public class ContentService_Upload {

    public void doUpload(Context context, final ContentServiceUploadEntity entity,
                         final ContentServiceTransmitListener transmitListener,
                         ContentServiceExceptionListener exceptionListener) {
        final String localPath = entity.file.getAbsolutePath();
        Dentry dentry = new Dentry.DentryBuilder().setPath(entity.path).setName(entity.fileName).build();
        try {
            dentry.upload(localPath, null, context, UUID.fromString(entity.session), new IDataProcessListener() {
                @Override
                public void onNotifyBeginExecute(String remoteUrl, String localFilePath, boolean isDownFile) {
                }

                @Override
                public void onNotifyProgress(String remoteUrl, String localFilePath, boolean isDownFile, long progress, long total) {
                    transmitListener.onProgressed(localPath, progress, total);
                }

                @Override
                public void onNotifyPostExecute(String remoteUrl, String localFilePath, boolean isDownFile, Object result) {
                    try {
                        String dentryId = new JSONObject(String.valueOf(result)).getString("dentry_id");
                        transmitListener.onSuccess(localPath, CsManager.getDownCsUrlByRangeDen(dentryId), dentryId);
                    } catch (Exception e) {
                        transmitListener.onFail(localPath, e.getMessage(), 0);
                    }
                }

                @Override
                public void onNotifyPostFail(String remoteUrl, String localFilePath, boolean isDownFile, Exception e) {
                    transmitListener.onFail(localPath, e == null ? null : e.getMessage(), 0);
                }
            });
        } catch (DaoException | IllegalArgumentException e) {
            exceptionListener.onException(localPath, e.getMessage(), false, e);
        }
    }
}
