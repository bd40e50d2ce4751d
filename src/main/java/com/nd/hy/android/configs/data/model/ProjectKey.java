package com.nd.hy.android.configs.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The key (code) of an e-learning project.
 */
public class ProjectKey implements Serializable {

    @SerializedName("projectId")
    private String projectId;

    @SerializedName("projectCode")
    private String projectCode;

    public ProjectKey() {
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }
}
