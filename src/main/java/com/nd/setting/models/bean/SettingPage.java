package com.nd.setting.models.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A settings page: its categories in order.
 */
public class SettingPage implements Serializable {
    private static final long serialVersionUID = 1L;

    private final List<SettingCategory> categories = new ArrayList<>();

    public List<SettingCategory> getCategories() {
        return categories;
    }

    /**
     * @return the category added
     */
    public SettingCategory addCategory(SettingCategory category) {
        categories.add(category);
        return category;
    }

    /**
     * Adds a category without a title.
     *
     * @return the category added
     */
    public SettingCategory addEmptyCategory() {
        return addCategory(new SettingCategory());
    }

    /**
     * @return the last category; one without a title is added when the page has none
     */
    public SettingCategory lastCategory() {
        if (categories.isEmpty()) {
            return addEmptyCategory();
        }
        return categories.get(categories.size() - 1);
    }
}
