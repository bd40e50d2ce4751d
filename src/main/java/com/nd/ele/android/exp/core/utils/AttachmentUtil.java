/*
 * Maps upload states between attachment records and UploadTaskInfo. While an attachment is still
 * in progress, it asks the shared upload task manager for the live state.
 */
package com.nd.ele.android.exp.core.utils;

import com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 资源卡工具类
 */
public class AttachmentUtil {

    public AttachmentUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    // attachment status: 1 = success, 0 = uploading
    public static int taskInfoStatus2AttachmentStatus(int taskInfoStatus) {
        // Any task state other than success, including a failure, collapses to 0.
        return taskInfoStatus == UploadTaskInfo.STATUS_SUCCESS ? 1 : 0;
    }

    /**
     * Status 1 maps to success. Status 0 returns the live task status for attachmentId when the
     * manager has a task for it. Any other value, or a missing task, is reported as uploading.
     */
    public static int attachmentStatus2TaskInfoStatus(int attachmentStatus, String attachmentId) {
        int taskInfoStatus;
        if (attachmentStatus == 1) {
            taskInfoStatus = UploadTaskInfo.STATUS_SUCCESS;
        } else {
            if (attachmentStatus == 0) {
                UploadTaskInfo uploadTaskInfo = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfo(attachmentId);
                if (uploadTaskInfo != null) {
                    return uploadTaskInfo.getStatus();
                }
            }

            taskInfoStatus = UploadTaskInfo.STATUS_UPLOADING;
        }

        return taskInfoStatus;
    }
}
