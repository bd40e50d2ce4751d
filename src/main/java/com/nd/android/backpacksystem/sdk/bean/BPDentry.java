package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A content-service folder the backpack service hands out for a file of a gift (a voice message):
 * the path to upload into and the session that allows it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BPDentry {

    @JsonProperty("path")
    private String path;

    @JsonProperty("session")
    private String session;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
