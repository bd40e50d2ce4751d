package com.nd.android.reminder.bean.dynamic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the dynamics of the users the signed-in user follows, newest first, with the list's
 * version.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DynamicList implements Serializable {

    @JsonProperty("items")
    private List<DynamicInfo> items = new ArrayList<>();

    @JsonProperty("version")
    private long version;

    public List<DynamicInfo> getItems() {
        return items;
    }

    public long getVersion() {
        return version;
    }
}
