package com.nd.hy.android.configs.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A project's module switches.
 */
public class ResItemsVo implements Serializable {

    @SerializedName("items")
    private List<ResItem> items;

    public ResItemsVo() {
    }

    public List<ResItem> getItems() {
        return items;
    }

    public void setItems(List<ResItem> items) {
        this.items = items;
    }
}
