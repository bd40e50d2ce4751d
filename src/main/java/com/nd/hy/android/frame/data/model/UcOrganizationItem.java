package com.nd.hy.android.frame.data.model;

import java.io.Serializable;

/**
 * A project of the user's organisation, as the frame hands it to the e-learning components.
 */
public class UcOrganizationItem implements Serializable {

    private String projectId;
    private String clientid;
    private String clientSecret;
    private String packageKey;
    private String alias;
    private String faviconUrl;

    public UcOrganizationItem(String projectId, String clientid, String clientSecret, String packageKey,
                              String alias, String faviconUrl) {
        this.projectId = projectId;
        this.clientid = clientid;
        this.clientSecret = clientSecret;
        this.packageKey = packageKey;
        this.alias = alias;
        this.faviconUrl = faviconUrl;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getClientid() {
        return clientid;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getPackageKey() {
        return packageKey;
    }

    public String getAlias() {
        return alias;
    }

    public String getFaviconUrl() {
        return faviconUrl;
    }
}
