/*
 * Performs a blocking download by dentry id, returning the file instead of reporting through a
 * listener. tryQuickTransmit asks CSClient for a file already known by md5, and tryNormalTransmit
 * downloads by id into mLocalPath. Both first make sure the parent directory of the local path
 * exists.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.download;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.obj.CSClient;

import java.io.File;
import java.util.UUID;

import nd.sdp.android.im.transmit_sdk.task.impl.task.AbstractSyncTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ISyncDownloadTask;

/**
 * 基于id的同步下载
 */
public class SyncDownloadTask extends AbstractSyncTask<File> implements ISyncDownloadTask {

    public SyncDownloadTask() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected File tryQuickTransmit() throws Exception {
        checkLocalPath();
        // The quick path is keyed only on mMd5; the local path is not passed, so a file it returns
        // can live somewhere other than mLocalPath.
        return CSClient.tryQuickDownload(mMd5);
    }

    @Override
    protected File tryNormalTransmit() throws Exception {
        checkLocalPath();
        // A malformed or null mDentryId makes UUID.fromString throw before the request is made.
        return CSClient.downloadByIdSync(mServiceName, UUID.fromString(mDentryId),
                mLocalPath, mTag, mSize, mGetToken, mGetSession);
    }

    @Override
    protected void checkLocalPath() {
        super.checkLocalPath();
        if (!TextUtils.isEmpty(mLocalPath)) {
            // Same directory preparation as the asynchronous DownloadTask. For "/sdcard/a/b.jpg"
            // the folder "/sdcard/a" is created, and the ignored false result of mkdirs means a
            // failure only shows up when the file is written.
            File parentFile = new File(mLocalPath).getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                try {
                    parentFile.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.w("SyncDownloadTask", "mkdirs error:" + e.getMessage());
                }
            }
        }
    }
}
