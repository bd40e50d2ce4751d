package com.nd.ele.android.exp.data.model.ability;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A keyword the user searched in the ability exams, kept in the exam database (table of
 * {@link SearchKeywordHistory_Adapter}), as the course search keeps its own.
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
