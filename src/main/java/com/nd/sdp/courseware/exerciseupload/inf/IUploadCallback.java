package com.nd.sdp.courseware.exerciseupload.inf;

import com.nd.sdp.courseware.exerciseupload.model.UploadResult;

/**
 * Progress of an answers' attachment upload task, by task id.
 */
public interface IUploadCallback {
    void onTaskStart(String uuid);

    void onTaskProgress(String uuid, int sendBytesCount, int totalBytesCount);

    void onTaskFinish(String uuid, UploadResult result);
}
