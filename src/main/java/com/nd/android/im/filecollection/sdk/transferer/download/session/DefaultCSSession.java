package com.nd.android.im.filecollection.sdk.transferer.download.session;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A content-service session as the group's session provider gives it (JSON).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultCSSession implements ICSSession {

    @JsonProperty("session")
    private String mSession;

    @Override
    public String getSession() {
        return mSession;
    }
}
