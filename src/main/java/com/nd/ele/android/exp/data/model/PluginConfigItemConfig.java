package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** When a tip shows: type 1 holds a time threshold (a PluginConfigTypeTime) as its value. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PluginConfigItemConfig implements Serializable {

    @JsonProperty("type")
    private int type;
    @JsonProperty("value")
    private Object value;

    public int getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
