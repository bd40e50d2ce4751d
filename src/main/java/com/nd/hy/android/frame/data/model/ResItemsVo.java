package com.nd.hy.android.frame.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * A project's module switches.
 */
public class ResItemsVo implements Serializable {

    private List<ResItem> items;

    public List<ResItem> getItems() {
        return items;
    }

    public void setItems(List<ResItem> items) {
        this.items = items;
    }
}
