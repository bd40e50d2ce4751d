package com.nd.hy.android.configs.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A project's rank configuration.
 */
public class RankConfigs implements Serializable {

    @SerializedName("items")
    private List<RankConfigItem> items;

    public RankConfigs() {
    }

    public List<RankConfigItem> getItems() {
        return items;
    }

    public void setItems(List<RankConfigItem> items) {
        this.items = items;
    }
}
