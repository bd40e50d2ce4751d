package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** A time threshold of a tip (ms). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PluginConfigTypeTime implements Serializable {

    @JsonProperty("millis")
    private long millis;

    public long getMillis() {
        return millis;
    }
}
