package com.nd.android.reminder.bean.dynamic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The dynamics of one user, newest first, with the list's version.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDynamicList implements Serializable {

    @JsonProperty("uid")
    private long uid;

    @JsonProperty("items")
    private List<DynamicInfo> items = new ArrayList<>();

    @JsonProperty("version")
    private long version;

    public long getUid() {
        return uid;
    }

    public List<DynamicInfo> getItems() {
        return items;
    }

    public long getVersion() {
        return version;
    }
}
