package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * The user's search keywords of the my-study search (kept per user).
 */
public class HistoryDataDb extends BaseModel {

    private String userId;
    private List<String> items;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
