package com.nd.android.weibo.bean.microblog;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;

/**
 * The glance (view) count of a microblog.
 */
public class MicroblogGlanceInfo extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("mb_id")
    private String mbId;
    @JsonProperty("glance_num")
    private int glanceNum;

    public String getMbId() {
        return mbId;
    }

    public void setMbId(String mbId) {
        this.mbId = mbId;
    }

    public int getGlanceNum() {
        return glanceNum;
    }

    public void setGlanceNum(int glanceNum) {
        this.glanceNum = glanceNum;
    }

}
