package com.nd.android.weibo.dao.microblog.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;

/**
 * A glance (view) to record for a microblog.
 */
public class MicroblogGlanceParam extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("mb_id")
    private String mbId;

    public String getMbId() {
        return mbId;
    }

    public void setMbId(String mbId) {
        this.mbId = mbId;
    }

}
