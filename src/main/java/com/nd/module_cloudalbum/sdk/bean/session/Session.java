package com.nd.module_cloudalbum.sdk.bean.session;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A content service upload session the album service gives out: the session, the folder it may write
 * to, and when it expires (milliseconds).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Session {

    @JsonProperty("session")
    private String session;

    @JsonProperty("path")
    private String path;

    @JsonProperty("expire_at")
    private long expireAt;

    public String getSession() {
        return session;
    }

    public String getPath() {
        return path;
    }

    public long getExpireAt() {
        return expireAt;
    }
}
