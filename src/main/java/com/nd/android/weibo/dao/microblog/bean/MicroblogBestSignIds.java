package com.nd.android.weibo.dao.microblog.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import java.util.List;

/**
 * Ids of best-sign (star) microblogs asked for in one request.
 */
public class MicroblogBestSignIds extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("ids")
    private List<String> objectIds;

    public List<String> getObjectIds() {
        return objectIds;
    }

    public void setObjectIds(List<String> objectIds) {
        this.objectIds = objectIds;
    }

}
