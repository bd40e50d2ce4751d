package com.nd.android.weibo.dao.microblog.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;

/**
 * The reward (paid attachment) of a microblog being posted: the function it pays for.
 */
public class Reward extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("function_id")
    private String functionId;

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

}
