package com.nd.ele.android.exp.core.ai.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 菜单按钮模型
 */
public class AIButtonItem {

    /**
     * 事件类型
     */
    public static final String TYPE_CLICK_EVENT = "event://";

    /**
     * 按钮风格
     */
    @JsonProperty(value = "style")
    public int style;

    /**
     * 显示文本
     */
    @JsonProperty(value = "text")
    public String text;

    /**
     * 事件类型 格式: event://xxxxx/xxxxx
     */
    @JsonProperty(value = "onclick")
    public String cmpLink;
}
