/*
 * Describes one sub-question as read from JSON: its response ID, an int type and nested question
 * type info. Jackson fills the fields and the getters return them unchanged. type reads 0 when
 * missing.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class SubQuestionType implements Serializable {
    // 题目响应（小题）ID
    @JsonProperty("response_id")
    private String responseId;

    // 类型
    @JsonProperty("type")
    private int type;

    // 题型信息
    @JsonProperty("qt_info")
    private QuestionTypeInfo qtInfo;

    public SubQuestionType() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getResponseId() {
        return responseId;
    }

    public int getType() {
        return type;
    }

    public QuestionTypeInfo getQtInfo() {
        return qtInfo;
    }
}
