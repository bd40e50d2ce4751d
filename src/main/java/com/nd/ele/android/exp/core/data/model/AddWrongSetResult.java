/*
 * Holds the result of adding one question to the wrong-question set: the question id and whether
 * the add succeeded. Both values are fixed when the object is built, because the class has only
 * getters.
 */
package com.nd.ele.android.exp.core.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 添加错题集结果
 */
public class AddWrongSetResult implements Serializable {

    /**
     * 题目Id
     */
    private String questionId;

    /**
     * 是否成功
     */
    private boolean isSuccess;

    public AddWrongSetResult(String oQuestionId , boolean oIsSuccess) {
        this.questionId = oQuestionId;
        this.isSuccess = oIsSuccess;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getQuestionId() {
        return questionId;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
