package com.nd.sdp.ele.android.download.core.service;

import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.logger.Logger;

import java.util.Iterator;
import java.util.List;

/**
 * Drops from a command's id list the tasks the command cannot act on: ids with no task, and for
 * starting, tasks already completed.
 */
final class DownloadChecker {

    private static final String TAG = "DownloadChecker";

    private DownloadChecker() {
    }

    static void checkTaskToContinue(List<Long> taskIds) {
        check(taskIds, true);
    }

    static void checkTaskToPause(List<Long> taskIds) {
        check(taskIds, false);
    }

    static void checkTaskToDelete(List<Long> taskIds) {
        check(taskIds, false);
    }

    static void checkTaskToReDownload(List<Long> taskIds) {
        check(taskIds, false);
    }

    private static void check(List<Long> taskIds, boolean skipCompleted) {
        for (Iterator<Long> iterator = taskIds.iterator(); iterator.hasNext(); ) {
            long id = iterator.next();
            DownloadTask task = DownloadTaskDao.getTask(id);
            if (task == null) {
                Logger.getLogger().warn(TAG, "task#" + id + " does not exist");
                iterator.remove();
            } else if (skipCompleted && task.isCompleted()) {
                Logger.getLogger().info(TAG, "task#" + id + " is completed");
                iterator.remove();
            }
        }
    }
}
