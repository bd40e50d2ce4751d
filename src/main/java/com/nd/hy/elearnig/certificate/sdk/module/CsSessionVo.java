package com.nd.hy.elearnig.certificate.sdk.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** An upload session of the content service for the applicants' photos: the session and its folder. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CsSessionVo {

    @JsonProperty("session")
    private String session;
    @JsonProperty("path")
    private String path;

    public String getSession() {
        return session;
    }

    public String getPath() {
        return path;
    }
}
