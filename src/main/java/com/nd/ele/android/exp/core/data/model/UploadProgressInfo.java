/*
 * Pairs an upload task with its progress as a percentage; both have setters, so one object can be
 * updated in place.
 */
package com.nd.ele.android.exp.core.data.model;

import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 上传进度信息
 */
public class UploadProgressInfo {

    private UploadTaskInfo uploadTaskInfo;
    /**
     * The class does not clamp this value, so numbers outside 0 to 100 are kept as given.
     */
    private int percent;

    public UploadProgressInfo(UploadTaskInfo uploadTaskInfo, int percent) {
        this.uploadTaskInfo = uploadTaskInfo;
        this.percent = percent;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public UploadTaskInfo getUploadTaskInfo() {
        return uploadTaskInfo;
    }

    public void setUploadTaskInfo(UploadTaskInfo uploadTaskInfo) {
        this.uploadTaskInfo = uploadTaskInfo;
    }
}
