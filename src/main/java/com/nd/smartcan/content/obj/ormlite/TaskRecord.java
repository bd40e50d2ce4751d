package com.nd.smartcan.content.obj.ormlite;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One upload or download task of the content service, kept so that it can be listed and resumed.
 * taskType: 1 upload, 2 download. status: 1 waiting, 2 done, 3 failed, 4 running, 5 paused,
 * 6 stopped. sign is the file's hash of kind signType (e.g. "md5").
 */
@DatabaseTable(tableName = "CsTaskRecord")
public class TaskRecord {
    @DatabaseField(id = true)
    private String taskId;
    @DatabaseField
    private int taskType;
    @DatabaseField
    private String serviceName;
    @DatabaseField
    private String dentryId;
    @DatabaseField
    private String remotePath;
    @DatabaseField
    private String localFilePath;
    @DatabaseField
    private String localTmpFilePath;
    @DatabaseField
    private String signType;
    @DatabaseField
    private String sign;
    @DatabaseField
    private long totalLength;
    @DatabaseField
    private long processedLength;
    @DatabaseField
    private long thumbSize;
    @DatabaseField
    private String tag;
    @DatabaseField
    private int status;
    @DatabaseField
    private int authType;
    @DatabaseField
    private String errorInfo;
    @DatabaseField
    private long lastModify;
    @DatabaseField
    private int scope;
    @DatabaseField
    private String dentryInfo;
    @DatabaseField
    private String statusInfo;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getLocalTmpFilePath() {
        return localTmpFilePath;
    }

    public void setLocalTmpFilePath(String localTmpFilePath) {
        this.localTmpFilePath = localTmpFilePath;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getProcessedLength() {
        return processedLength;
    }

    public void setProcessedLength(long processedLength) {
        this.processedLength = processedLength;
    }

    public long getThumbSize() {
        return thumbSize;
    }

    public void setThumbSize(long thumbSize) {
        this.thumbSize = thumbSize;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public long getLastModify() {
        return lastModify;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public String getDentryInfo() {
        return dentryInfo;
    }

    public void setDentryInfo(String dentryInfo) {
        this.dentryInfo = dentryInfo;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
    }
}
