/*
 * Removes the on-disk folder of a downloaded M3u8 video when the download service deletes its
 * resource. The folder is the MD5 of the resource URI under the download root, the same directory
 * StudyVideoRepositoryHandler builds from the playlist URL. Plain files inside are deleted first,
 * then the folder itself. Nothing is removed when the resource has no local path or another
 * resource still shares it.
 */
package com.nd.hy.android.platform.course.core.download.video;

import android.text.TextUtils;

import com.nd.hy.android.commons.util.code.MD5;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsDelResAction;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

/**
 * Delete the M3u8 file service callback
 */
public class DeleteM3u8ResourceThread extends AbsDelResAction {

    public DeleteM3u8ResourceThread() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void call(DownloadResource downloadResource) {

        if (TextUtils.isEmpty(downloadResource.getLocalPath())) {
            return;
        }

        // Keep the files if another resource still uses this local path
        if (DownloadTaskDao.containsOtherResource(
                downloadResource.getResId(), downloadResource.getLocalPath())) {
            return;
        }

        // The directory name is derived from the URI rather than the stored local path, because
        // the playlist and every segment of one video sit under MD5(playlist URL).
        File path = new File(DownloadManager.getInstance()
                .getRootDownloadDirectory()
                + File.separator
                + MD5.toMd5(downloadResource.getUri()));

        // listFiles returns null when the directory is missing or is not a directory, so the loop
        // is skipped and only the final delete is attempted.
        File[] allFileList = path.listFiles();
        if (allFileList != null) {

            for (int i = 0; i < allFileList.length; i++) {

                if (allFileList[i].isFile()) {
                    allFileList[i].delete();
                    Logger.getLogger().info("DeleteM3u8FileAction", "delete file: " + allFileList[i].toString());
                }
            }
        }

        // A directory delete succeeds only once it is empty, which is why the contained files are
        // removed before this call.
        path.delete();
        Logger.getLogger().info("DeleteM3u8FileAction", "delete file: " + path.toString());

    }
}
