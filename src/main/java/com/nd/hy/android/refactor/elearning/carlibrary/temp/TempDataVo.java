package com.nd.hy.android.refactor.elearning.carlibrary.temp;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * The card templates of one language, as kept in the card database.
 */
public class TempDataVo extends BaseModel {

    private String language;
    private List<TempData> items;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public List<TempData> getItems() {
        return items;
    }

    public void setItems(List<TempData> items) {
        this.items = items;
    }
}
