package com.nd.hy.android.configs.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A project of the user's organisation.
 */
public class UcOrganizationItem implements Serializable {

    @SerializedName("projectId")
    private String projectId;

    @SerializedName("clientid")
    private String clientid;

    @SerializedName("clientSecret")
    private String clientSecret;

    @SerializedName("packageKey")
    private String packageKey;

    @SerializedName("alias")
    private String alias;

    @SerializedName("faviconUrl")
    private String faviconUrl;

    public UcOrganizationItem() {
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getPackageKey() {
        return packageKey;
    }

    public void setPackageKey(String packageKey) {
        this.packageKey = packageKey;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getFaviconUrl() {
        return faviconUrl;
    }

    public void setFaviconUrl(String faviconUrl) {
        this.faviconUrl = faviconUrl;
    }
}
