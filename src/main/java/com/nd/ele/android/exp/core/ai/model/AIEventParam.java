package com.nd.ele.android.exp.core.ai.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * AI事件参数
 */
public class AIEventParam {

    /**
     * 题目位置
     */
    @JsonProperty(value = "position")
    public int position;

    /**
     * 是否是客观题
     */
    @JsonProperty(value = "is_objective")
    public boolean isObjective;

    /**
     * 说明
     */
    @JsonProperty(value = "notice")
    public String notice;
}
