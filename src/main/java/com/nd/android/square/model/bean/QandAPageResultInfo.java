package com.nd.android.square.model.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.pagesdk.bean.PageInfo;

/**
 * The answer to a page's JS request for a square page: the page as the page service gave it.
 */
public class QandAPageResultInfo {

    @JsonProperty("page_info")
    private PageInfo pageInfo;

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
