package com.nd.setting.models.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of items on a settings page, with an optional title.
 */
public class SettingCategory implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String title;
    private final List<SettingCategoryItem> items = new ArrayList<>();

    public SettingCategory() {
        this(null);
    }

    public SettingCategory(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<SettingCategoryItem> getItems() {
        return items;
    }

    /**
     * Adds the item; returns this category so that items can be chained.
     */
    public SettingCategory addItem(SettingCategoryItem item) {
        if (item != null) {
            items.add(item);
        }
        return this;
    }
}
