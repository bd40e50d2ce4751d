package com.nd.hy.android.frame.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * A project's rank configuration.
 */
public class RankConfigs implements Serializable {

    private List<RankConfigItem> items;

    public List<RankConfigItem> getItems() {
        return items;
    }

    public void setItems(List<RankConfigItem> items) {
        this.items = items;
    }
}
