package com.nd.android.weibo.bean.config;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import java.util.List;

/**
 * The weibo configuration items.
 */
public class MicroblogConfigInfos extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("items")
    private List<MicroblogConfigInfo> configInfos;

    public List<MicroblogConfigInfo> getConfigInfos() {
        return configInfos;
    }

    public void setConfigInfos(List<MicroblogConfigInfo> configInfos) {
        this.configInfos = configInfos;
    }

}
