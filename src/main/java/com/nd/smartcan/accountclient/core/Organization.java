package com.nd.smartcan.accountclient.core;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * An organization of the user center: id, code ("org_name") and extra information.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Organization implements Serializable {
    @JsonProperty("org_id")
    private long orgId;
    @JsonProperty("org_name")
    private String orgName;
    @JsonProperty("org_exinfo")
    private Map<String, Object> orgExinfo = new HashMap<String, Object>();
    private final Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Map<String, Object> getOrgExinfo() {
        return orgExinfo;
    }

    public void setOrgExinfo(Map<String, Object> orgExinfo) {
        this.orgExinfo = orgExinfo == null ? new HashMap<String, Object>() : orgExinfo;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }
}
