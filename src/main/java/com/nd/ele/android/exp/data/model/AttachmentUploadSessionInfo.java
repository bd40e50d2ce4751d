package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The sessions of an exam whose answer attachments are still uploading for a user, kept in the
 * local table attachment_upload_session_info with the exam's answering window (ISO times).
 */
public class AttachmentUploadSessionInfo extends BaseModel implements Serializable {

    private long primaryId;
    private String userId;
    private String onlineExamId;
    private String periodicExamId;
    private List<String> sessionIds;
    private String startTime;
    private String endTime;

    public long getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOnlineExamId() {
        return onlineExamId;
    }

    public void setOnlineExamId(String onlineExamId) {
        this.onlineExamId = onlineExamId;
    }

    public String getPeriodicExamId() {
        return periodicExamId;
    }

    public void setPeriodicExamId(String periodicExamId) {
        this.periodicExamId = periodicExamId;
    }

    public List<String> getSessionIds() {
        return sessionIds;
    }

    public void setSessionIds(List<String> sessionIds) {
        this.sessionIds = sessionIds;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
