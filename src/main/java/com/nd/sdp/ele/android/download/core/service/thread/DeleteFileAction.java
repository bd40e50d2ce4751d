/*
 * Deletes the file of a download resource, unless its local path is empty or DownloadTaskDao
 * reports that another resource still uses the same path.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import android.text.TextUtils;

import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsDelResAction;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

public class DeleteFileAction extends AbsDelResAction {

    public DeleteFileAction() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void call(DownloadResource downloadResource) {
        if (!TextUtils.isEmpty(downloadResource.getLocalPath())
                && !DownloadTaskDao.containsOtherResource(downloadResource.getResId(), downloadResource.getLocalPath())) {
            File file;
            // A completed download is at the local path itself, while an unfinished one is at the
            // path plus ".download"; for example, a.mp4 becomes a.mp4.download.
            if (downloadResource.getStatus() == DownloadStatus.STATUS_COMPLETED) {
                file = new File(downloadResource.getLocalPath());
            } else {
                file = new File(downloadResource.getLocalPath() + ".download");
            }
            Logger.getLogger().info("DeleteFileAction", "delete file: " + file.toString());
            // The boolean result is not checked, so a missing file passes silently.
            file.delete();
        }
    }
}
