package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A searched keyword reported to the counter service, with where it was searched.
 */
public class KeyWordReportBody {

    @JsonProperty("keyword")
    private String keyword;
    @JsonProperty("business_type")
    private String businessType;

    /** This body filled with the keyword and business type. */
    public KeyWordReportBody getReportBody(String keyword, String businessType) {
        this.keyword = keyword;
        this.businessType = businessType;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getBusinessType() {
        return businessType;
    }
}
