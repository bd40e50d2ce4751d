package com.nd.hy.android.configs.data.model;

import java.io.Serializable;

/**
 * The tenant a page runs under: its biz type, project id and app key.
 */
public class TenantInfo implements Serializable {

    private String bizType;
    private String projectId;
    private String appkey;

    public TenantInfo(String bizType, String projectId) {
        this.bizType = bizType;
        this.projectId = projectId;
    }

    public TenantInfo(String bizType, String projectId, String appkey) {
        this(bizType, projectId);
        this.appkey = appkey;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getAppkey() {
        return appkey == null ? "" : appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
