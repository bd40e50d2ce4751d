package com.nd.hy.android.configs.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An e-learning project as the configuration service returns it.
 */
public class ProjectVo implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("domain")
    private String domain;

    @SerializedName("appKey")
    private String appKey;

    @SerializedName("projectCode")
    private String projectCode;

    public ProjectVo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }
}
