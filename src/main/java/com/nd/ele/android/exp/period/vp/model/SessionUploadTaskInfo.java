/*
 * Mutable Serializable bean holding a session id, a deadline time and the list of upload tasks for
 * that session. It has a no-argument constructor and plain getters and setters.
 */
package com.nd.ele.android.exp.period.vp.model;

import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

public class SessionUploadTaskInfo implements Serializable {

    private String sessionId;
    private long deadLineTime;
    /**
     * Java serialization writes this list's elements too, so each element must be serializable
     * when an instance is written.
     */
    private List<UploadTaskInfo> uploadTaskInfoList;

    /**
     * Fields start as null, 0 and null until their setters are called.
     */
    public SessionUploadTaskInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getDeadLineTime() {
        return deadLineTime;
    }

    public void setDeadLineTime(long deadLineTime) {
        this.deadLineTime = deadLineTime;
    }

    public List<UploadTaskInfo> getUploadTaskInfoList() {
        return uploadTaskInfoList;
    }

    public void setUploadTaskInfoList(List<UploadTaskInfo> uploadTaskInfoList) {
        this.uploadTaskInfoList = uploadTaskInfoList;
    }
}
