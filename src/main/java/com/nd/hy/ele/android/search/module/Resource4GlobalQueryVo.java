package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A search of the resources of all channels: keyword, page (from 0) and its size, how matched
 * words are marked, and optionally the unit types to keep.
 */
public class Resource4GlobalQueryVo {

    @JsonProperty("page")
    private int page;
    @JsonProperty("keyword")
    private String keyword;
    @JsonProperty("size")
    private int size;
    @JsonProperty("highlight")
    private String highlight;
    @JsonProperty("unit_types")
    private List<String> unitTypes;
    @JsonProperty("extra")
    private QueryExtra queryExtra;

    public Resource4GlobalQueryVo(int page, String keyword, int size, String highlight) {
        this.page = page;
        this.keyword = keyword;
        this.size = size;
        this.highlight = highlight;
    }

    public int getPage() {
        return page;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getSize() {
        return size;
    }

    public String getHighlight() {
        return highlight;
    }

    public List<String> getUnitTypes() {
        return unitTypes;
    }

    public void setUnitTypes(List<String> unitTypes) {
        this.unitTypes = unitTypes;
    }

    public QueryExtra getQueryExtra() {
        return queryExtra;
    }

    public void setQueryExtra(QueryExtra queryExtra) {
        this.queryExtra = queryExtra;
    }
}
