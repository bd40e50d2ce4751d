package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** One switch of the project's module settings: its type and whether it is on. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewModuleSetting implements Serializable {

    @JsonProperty("type")
    private int type;
    @JsonProperty("status")
    private int status;

    public int getType() {
        return type;
    }

    /** Status 1 is on. */
    public boolean isStatusOpen() {
        return status == 1;
    }
}
