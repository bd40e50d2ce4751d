package com.nd.hy.elearnig.certificate.sdk.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One condition for getting a certificate: the course or exam (its id, kind and title) the user has
 * to pass, and whether the user has passed it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommonVo implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("type")
    private String type;
    @JsonProperty("title")
    private String title;
    @JsonProperty("passed")
    private boolean passed;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPassed() {
        return passed;
    }
}
