package com.nd.android.backpacksystem.sdk.bean.flower;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The users recommended as flower targets.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SendTargetUsers implements Serializable {

    @JsonProperty("items")
    private List<Long> items;

    public List<Long> getItems() {
        return items;
    }
}
