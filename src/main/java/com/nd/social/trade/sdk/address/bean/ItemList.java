package com.nd.social.trade.sdk.address.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * A list answer of the address service: {@code {"items": [...]}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemList<T> {

    private List<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }
}
