/*
 * Carries the id of one question that is to be added to the wrong-question set; it is Serializable
 * so it can be written with Java serialization.
 */
package com.nd.ele.android.exp.core.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 传递添加错题集的题目信息
 */
public class AddWrongSetInfo implements Serializable {

    /**
     * 题目Id
     */
    private String questionId;

    public AddWrongSetInfo(String oQuestionId) {
        this.questionId = oQuestionId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getQuestionId() {
        return questionId;
    }
}
