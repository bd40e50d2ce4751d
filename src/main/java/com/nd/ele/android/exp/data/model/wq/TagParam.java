package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 错题查询的标签条件：标签类型（online_exam、homework、course ...）与其值（如考试 Id）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagParam implements Serializable {

    @JsonProperty("type")
    private String type;
    @JsonProperty("value")
    private String value;

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
