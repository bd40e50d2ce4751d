package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The query of the user's enrolments: page and size.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserEnrollQueryParam implements Serializable {
    @JsonProperty("page")
    private int page;
    @JsonProperty("size")
    private int size;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
