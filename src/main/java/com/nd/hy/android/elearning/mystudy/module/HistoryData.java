package com.nd.hy.android.elearning.mystudy.module;

/**
 * A row of the search history list: a title, a keyword or the clear footer (its type).
 */
public class HistoryData {

    private String key;
    private int type;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
