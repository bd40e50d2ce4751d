/*
 * Holds an app id, instance id and user id, and exposes them through ValidInfo. Values come either
 * from JSON parsing or from the three-argument constructor. The class is marked deprecated, and
 * toString renders it as JSON.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.ValidInfo;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;

@Deprecated
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ValidInfoInternal implements ValidInfo {

    @JsonProperty("app_id")
    private String mAppId;

    @JsonProperty("inst_id")
    private long mInstId;

    @JsonProperty("user_id")
    private long mUserId;

    /**
     * Used by Jackson, which then fills the annotated fields. Missing numeric keys stay 0, and a
     * missing app_id stays null.
     */
    public ValidInfoInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds the same values directly without any checks, so null or 0 are stored as given.
     */
    public ValidInfoInternal(String appId, long instId, long userId) {
        this.mAppId   = appId;
        this.mInstId  = instId;
        this.mUserId  = userId;
    }

    @Override
    public String getAppId() {
        return mAppId;
    }

    @Override
    public long getInstId() {
        return mInstId;
    }

    @Override
    public long getUserId() {
        return mUserId;
    }

    @Override
    public String toString() {
        String result;
        try {
            // If JSON conversion throws IOException, the stack trace is printed and
            // Object.toString is returned.
            result = Util.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
            result = super.toString();
        }
        return result;
    }
}
