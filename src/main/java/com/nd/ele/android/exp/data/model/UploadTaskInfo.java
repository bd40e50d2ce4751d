/*
 * Records one attachment upload task: local and remote paths, token and upload parameters, owner,
 * answer and question IDs, a numeric status, a progress percent and the report state of the
 * answer. It extends DBFlow's BaseModel and is Serializable, with plain getters and setters.
 * status starts at 1, equal to STATUS_WAIT, and uploadReportState starts at NON_REPORT.
 * setUploadReportState and syncSetReportSuccess are the only methods that take the object's lock.
 */
package com.nd.ele.android.exp.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class UploadTaskInfo extends BaseModel implements Serializable {
    /**
     * Values for the status field; the setter accepts any int, so these constants are not
     * enforced.
     */
    public static int STATUS_WAIT = 1;
    public static int STATUS_SUCCESS = 2;
    public static int STATUS_FAIL = 3;
    public static int STATUS_UPLOADING = 4;
    public static int STATUS_PAUSE = 5;
    public static int STATUS_STOP = 6;
    private long primaryId;
    private String taskId;
    private String dentryId;
    private String uploadToken;
    private CsUploadParam csUploadParam;
    private String localPath;
    private String remoteDstPath;
    private String userId;
    private String userPaperAnswerId;
    private String questionId;
    /**
     * Literal 1 is the value of STATUS_WAIT, so a new task reads as waiting.
     */
    private int status = 1;
    private String sessionId;
    /**
     * Percent of the upload done; setPercent stores any int without range checks.
     */
    private int percent;
    /**
     * A new task starts at NON_REPORT, so getNeedReport is false until a setter moves it to
     * WAIT_REPORT or REPORTING.
     */
    private UploadReportState uploadReportState = UploadReportState.NON_REPORT;
    private long createTime;
    private int attachmentUploadProgressReportInterval;

    /**
     * Leaves every field except status and uploadReportState at its Java default: null, 0 or
     * false.
     */
    public UploadTaskInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public CsUploadParam getCsUploadParam() {
        return csUploadParam;
    }

    public void setCsUploadParam(CsUploadParam csUploadParam) {
        this.csUploadParam = csUploadParam;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getRemoteDstPath() {
        return remoteDstPath;
    }

    public void setRemoteDstPath(String remoteDstPath) {
        this.remoteDstPath = remoteDstPath;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPaperAnswerId() {
        return userPaperAnswerId;
    }

    public void setUserPaperAnswerId(String userPaperAnswerId) {
        this.userPaperAnswerId = userPaperAnswerId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public UploadReportState getUploadReportState() {
        return uploadReportState;
    }

    /**
     * This setter and syncSetReportSuccess are synchronized. The getters read the field without
     * taking the lock.
     */
    public synchronized void setUploadReportState(UploadReportState uploadReportState) {
        this.uploadReportState = uploadReportState;
    }

    /**
     * Moves the state to SUCCESS_REPORT only from REPORTING; any other state is left as is. The
     * check and the set run under the same lock as setUploadReportState.
     */
    public synchronized void syncSetReportSuccess() {
        // Java locks are reentrant, so the nested synchronized setUploadReportState call does not
        // deadlock. Because the check and the set share one lock, a concurrent
        // setUploadReportState(WAIT_REPORT) can only run before or after this pair, not between
        // the two steps.
        if (isReporting()) {
            setUploadReportState(UploadReportState.SUCCESS_REPORT);
        }

    }

    public boolean isReporting() {
        return uploadReportState == UploadReportState.REPORTING;
    }

    public boolean isSuccessReport() {
        return uploadReportState == UploadReportState.SUCCESS_REPORT;
    }

    /**
     * True for WAIT_REPORT and REPORTING, false for NON_REPORT and SUCCESS_REPORT. A task that is
     * still reporting therefore still counts as needing a report.
     */
    public boolean getNeedReport() {
        return uploadReportState == UploadReportState.WAIT_REPORT
                || uploadReportState == UploadReportState.REPORTING;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * @return 获取进度汇报的间隔
     * 0-不汇报
     * else-每隔几个百分比汇报
     */
    public int getAttachmentUploadProgressReportInterval() {
        // Stored as given with no validation. For example, 10 means a progress report every 10
        // percent, and a negative value is kept as is.
        return attachmentUploadProgressReportInterval;
    }

    /**
     * Unlike the other setters, this one returns this, so it can be chained, as in new
     * UploadTaskInfo().setAttachmentUploadProgressReportInterval(10).
     */
    public UploadTaskInfo setAttachmentUploadProgressReportInterval(int attachmentUploadProgressReportInterval) {
        this.attachmentUploadProgressReportInterval = attachmentUploadProgressReportInterval;
        return this;
    }
}
