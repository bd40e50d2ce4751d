package com.nd.smartcan.frame.downservice;

/**
 * One download ordered from {@link CommonDownService}: its address, local path, whether it may
 * run on a mobile network, its transfer task id and state.
 */
public class DownBean {

    /**
     * State of a download.
     */
    public enum DOWN_STATUS {
        WAIT,
        DOWNING,
        AUTO_PAUSE,
        MANUAL_PAUSE,
        STOP
    }

    private String downUrl;
    private String localPath;
    private boolean downInNotWifi;
    private String taskId;
    private volatile DOWN_STATUS status = DOWN_STATUS.WAIT;

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * True when the download may run on a mobile network.
     */
    public boolean isDownInNotWifi() {
        return downInNotWifi;
    }

    public void setDownInNotWifi(boolean downInNotWifi) {
        this.downInNotWifi = downInNotWifi;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public DOWN_STATUS getStatus() {
        return status;
    }

    public void setStatus(DOWN_STATUS status) {
        this.status = status;
    }
}
