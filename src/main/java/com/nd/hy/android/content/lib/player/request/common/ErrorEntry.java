package com.nd.hy.android.content.lib.player.request.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The error body of a content library answer: {"code": ..., "message": ...}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorEntry {

    @JsonProperty("code")
    private String code;

    @JsonProperty("message")
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
