/*
 * Holds a session's id, key and normal flag, read from the JSON keys session_id, session_key and
 * is_normal.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * This class has neither the auto-detect nor the ignore-unknown annotation, so Jackson uses its
 * default detection and the mapper's own setting for unknown keys.
 */
public class Session {

    @JsonProperty("session_id")
    private String mSessionId;
    @JsonProperty("session_key")
    private String mSessionKey;
    @JsonProperty("is_normal")
    private String mIsNormal;

    public Session() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getSessionKey() {
        return mSessionKey;
    }

    public String getIsNormal() {
        return mIsNormal;
    }
}
