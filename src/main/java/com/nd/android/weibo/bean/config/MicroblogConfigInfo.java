package com.nd.android.weibo.bean.config;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import java.util.Map;

/**
 * A weibo configuration item of the service: its type and options.
 */
public class MicroblogConfigInfo extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("type")
    private String type;
    @JsonProperty("option")
    private Map<String,Object> option;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String,Object> getOption() {
        return option;
    }

    public void setOption(Map<String,Object> option) {
        this.option = option;
    }

}
