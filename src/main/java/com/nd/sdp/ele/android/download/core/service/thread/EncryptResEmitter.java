/*
 * Downloads a resource the way ResEmitter does, then passes the finished file's local path and the
 * encrypt flag to FileCrypt.encode.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.up91.security.FileCrypt;

import java.io.File;

/**
 * 加密下载
 */
public class EncryptResEmitter extends ResEmitter {

    String mEncryptFlag;

    public EncryptResEmitter(Context context, DownloadResource downloadResource, String encryptFlag) {
        super(context, downloadResource);
        // A null flag and an empty flag both become the empty string, so encode is never given
        // null.
        this.mEncryptFlag = TextUtils.isEmpty(encryptFlag) ? "" : encryptFlag;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onFileDownloadCompleted(File tempFile, String localPath, long lastModify) throws DownloadException {
        // The parent's completion step runs first, so encoding works on the file at localPath only
        // after the parent has finished; if the parent throws, no encoding takes place.
        super.onFileDownloadCompleted(tempFile, localPath, lastModify);
        Logger.getLogger().info("EncryptResEmitter", "Encrypt file " + localPath);
        FileCrypt.encode(localPath, mEncryptFlag);
    }
}
