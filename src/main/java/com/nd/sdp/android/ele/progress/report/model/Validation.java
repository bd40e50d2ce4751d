/*
 * Holds a flag and an authorization string read from JSON through Jackson, and is Serializable so
 * it can travel as a Java-serialized object. required stays false when its key is absent.
 */
package com.nd.sdp.android.ele.progress.report.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Validation implements Serializable{
    @JsonProperty("required")
    private boolean required;
    @JsonProperty("authorization")
    private String authorization;

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isRequired() {
        return required;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }
}
