package com.nd.ele.android.note.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a note search (notes or reported notes): the items and the total count.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PagerResult<T> implements Serializable {

    @JsonProperty(value = "items")
    private List<T> items;
    @JsonProperty(value = "count")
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
