/*
 * Names the events the downloader announces and the keys under which each event carries its data,
 * such as task id, pause status, error message, progress, speed and file size. Event names and
 * extra keys are plain strings, so senders and receivers must use exactly these values to match
 * each other.
 */
package com.nd.sdp.ele.android.download.core.base;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 下载事件获取
 */
public interface Events {

    /**
     * The value is built once, when the interface is initialized, and ends with the current
     * process id, so it differs from one process to another.
     */
    @Deprecated
    String ACTION_FILTER = "com.nd.hy.android.component.download.DownloadService" + ":" + android.os.Process.myPid();

    /**
     * 获取下载任务id
     */
    String EVENT_EXTRA_TASK_ID = "actionTaskId";

    /**
     * 获取关联key
     */
    String EVENT_KEY = "actionKey";

    /**
     * 获取下载任务暂停状态
     */
    String EVENT_EXTRA_PAUSE_STATUS = "actionPauseStatus";

    /**
     * 获取错误消息
     */
    String EVENT_EXTRA_ERROR_MSG = "actionErrorMsg";

    /**
     * 获取下载进度
     */
    String EVENT_EXTRA_TASK_PROGRESS = "actionTaskProgress";

    /**
     * 获取下载速度
     */
    String EVENT_EXTRA_TASK_SPEED = "actionTaskSpeed";

    /**
     * 获取文件总大小
     */
    String EVENT_EXTRA_TASK_FILE_SIZE = "actionTaskFileSize";

    /**
     * 添加下载
     */
    String EVENT_ADD = "eventAdd";

    /**
     * 删除下载
     */
    String EVENT_DELETED = "eventDeleted";

    /**
     * 等待队列
     */
    String EVENT_WAIT = "eventWait";

    /**
     * 准备下载文件
     */
    String EVENT_PREPARED = "eventPrepared";

    /**
     * 开始下载任务
     */
    String EVENT_START = "eventStart";

    /**
     * 广播进度
     */
    String EVENT_PROGRESS = "eventProgress";

    /**
     * 广播速度
     */
    String EVENT_SPEED = "eventSpeed";

    /**
     * 暂停下载
     */
    String EVENT_PAUSE = "eventPause";

    /**
     * 下载完成
     */
    String EVENT_COMPLETED = "eventCompleted";

    /**
     * 重新下载
     */
    String EVENT_REDOWNLOAD = "eventReDownload";

    /**
     * 发生错误
     */
    String EVENT_ERROR = "eventError";

    /**
     * This constant is set by calling begin$, which always returns true.
     */
    boolean begin$ = begin$();

    private static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
        return true;
    }
}
