package com.nd.android.forum.bean.report;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

/**
 * The service's record of a report made on a post.
 */
public class ForumReportInfo extends ForumBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String mId;

    public String getId() {
        return mId;
    }
}
