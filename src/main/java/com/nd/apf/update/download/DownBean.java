/*
 * Mutable record of one APK download. It holds the source URL, the target local path, whether
 * downloading off Wi-Fi is allowed, an id string for the download manager and the current status.
 * It has no logic beyond getters and setters, and callers read and update the status as the
 * download proceeds.
 */
package com.nd.apf.update.download;

import com.nd.apf.update.Constant;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 下载Bean
 */
public class DownBean {

    /**
     * 网络地址
     */
    private String downUrl;

    /**
     * 本地地址
     */
    private String localPath;

    /**
     * 是否允许在非wifi也下载
     */
    private boolean isDownInNotWifi = false;

    private String downManagerId;

    /**
     * Starts as DOWN_STATUS.WAIT and keeps that value until a caller sets another one.
     */
    private Constant.DOWN_STATUS status = Constant.DOWN_STATUS.WAIT;

    public DownBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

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

    public boolean isDownInNotWifi() {
        return isDownInNotWifi;
    }

    public void setDownManagerId(String id) {
        downManagerId = id;
    }

    public String getDownManagerId() {
        return downManagerId;
    }

    public void setDownInNotWifi(boolean isDownInNotWifi) {
        this.isDownInNotWifi = isDownInNotWifi;
    }

    /**
     * Returns the same field as isDownInNotWifi; both names read one flag.
     */
    public boolean getDownInNotWifi() {
        return isDownInNotWifi;
    }

    public Constant.DOWN_STATUS getStatus() {
        return status;
    }

    public void setStatus(Constant.DOWN_STATUS status) {
        this.status = status;
    }

    /**
     * Builds a log-friendly text of the URL, path, Wi-Fi flag and status; downManagerId is not
     * part of it.
     */
    @Override
    public String toString() {
        return "DownBean{" +
                "downUrl='" + downUrl + '\'' +
                ", localPath='" + localPath + '\'' +
                ", isDownInNotWifi=" + isDownInNotWifi +
                ", status=" + status +
                '}';
    }
}
