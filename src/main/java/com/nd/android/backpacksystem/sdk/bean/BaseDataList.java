package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of a backpack service list: {@code {"items":[...],"count":n}} (count: the whole list's
 * size where the request asked for it).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseDataList<T> implements Serializable {

    @JsonProperty("items")
    private List<T> items = new ArrayList<T>();

    @JsonProperty("count")
    private int count;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
