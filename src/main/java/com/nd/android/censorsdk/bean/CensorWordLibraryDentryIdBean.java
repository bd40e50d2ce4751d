package com.nd.android.censorsdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The content-service entry (dentry id) of the current tenant's custom word library.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CensorWordLibraryDentryIdBean implements Serializable {

    @JsonProperty("dentry_id")
    private String dentryId;

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }
}
