package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for the groups (resource kinds) that have results for a keyword.
 */
public class Resource4GlobalGroupQueryVo {

    @JsonProperty("keyword")
    private String keyword;
    @JsonProperty("extra")
    private QueryExtra queryExtra;

    public Resource4GlobalGroupQueryVo(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public QueryExtra getQueryExtra() {
        return queryExtra;
    }

    public void setQueryExtra(QueryExtra queryExtra) {
        this.queryExtra = queryExtra;
    }
}
