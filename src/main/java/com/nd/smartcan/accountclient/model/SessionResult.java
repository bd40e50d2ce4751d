package com.nd.smartcan.accountclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A login session of the user center: its id and key (used to encrypt the login fields) and
 * whether an identify code is needed (op_count: failed tries so far).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SessionResult {
    @JsonProperty("session_id")
    private String sessionId;
    @JsonProperty("session_key")
    private String sessionKey;
    @JsonProperty("op_count")
    private int opCount;
    @JsonProperty("normal")
    private boolean normal = true;

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public int getOpCount() {
        return opCount;
    }

    /**
     * True when no identify code is needed.
     */
    public boolean isNormal() {
        return normal;
    }
}
