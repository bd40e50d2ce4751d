/*
 * Session id and key pair parsed from JSON through the annotated fields and exposed through
 * ISession. When serialised, fields that are null are left out because of NON_NULL inclusion, and
 * unknown keys are ignored on input.
 */
package com.nd.uc.account.internal.bean.response.auth;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.ISession;

/**
 * Session
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Session implements ISession {

    /**
     * Stays null if session_id is absent, and is then omitted on output.
     */
    @JsonProperty("session_id")
    private String sessionId;
    @JsonProperty("session_key")
    private String sessionKey;

    public Session() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    @JsonIgnore
    public String getSessionId() {
        return sessionId;
    }

    @Override
    @JsonIgnore
    public String getSessionKey() {
        return sessionKey;
    }

}
