package com.nd.hy.android.configs.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The tenant project of the current app: id, domain and the client id of its users.
 */
public class TenantProjectInfo implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("domain")
    private String domain;

    @SerializedName("hyClientId")
    private String hyClientId;

    public TenantProjectInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getHyClientId() {
        return hyClientId;
    }

    public void setHyClientId(String hyClientId) {
        this.hyClientId = hyClientId;
    }
}
