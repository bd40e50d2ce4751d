package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** Asks the resource service for one question: its id and the container (paper) it is in. */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResourceParam implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("container_id")
    private String containerId;

    public ResourceParam() {
    }

    public ResourceParam(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }
}
