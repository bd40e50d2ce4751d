/*
 * Holds the session values returned for an activity as three strings that Jackson fills from the
 * session_id, vsession and v_session keys; any key missing from the JSON leaves its field null.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 活动session返回数据
 */
public class ActivitySessionVo implements Serializable {
    @JsonProperty("session_id")
    private String sessionId;

    @JsonProperty("vsession")
    private String session;
    /**
     * This is separate from session above because it binds the underscored key v_session, so both
     * values can arrive side by side.
     */
    @JsonProperty("v_session")
    private String vSession;

    public ActivitySessionVo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getSession() {
        return session;
    }

    public void setvSession(String vSession) {
        this.vSession = vSession;
    }

    public String getvSession() {
        return vSession;
    }
}
