package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * How many flowers the user may still send to a target today.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowerValidCountInfo implements Serializable {

    @JsonProperty("valid_count")
    private int validCount;

    public int getValidCount() {
        return validCount;
    }
}
