package com.nd.hy.ele.android.search.module;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A keyword the user searched, kept in the search database (table of
 * {@link SearchKeywordHistory_Adapter}).
 */
public class SearchKeywordHistory extends BaseModel {

    public Long id;
    private String userId;
    private String keyword;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
