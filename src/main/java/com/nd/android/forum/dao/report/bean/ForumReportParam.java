package com.nd.android.forum.dao.report.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

/**
 * JSON body of a report on a post.
 */
public class ForumReportParam extends ForumBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("object_id")
    private String mObjectId;

    @JsonProperty("reason")
    private String mReason;

    public void setObjectId(String objectId) {
        mObjectId = objectId;
    }

    public void setReason(String reason) {
        mReason = reason;
    }
}
