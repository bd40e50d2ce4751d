/*
 * Reports that the question at a given position has finished loading, naming it by both its list
 * position and its question id.
 */
package com.nd.ele.android.exp.core.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 题目信息的加载信息
 */
public class LoadQuizFinishedInfo {

    private int position;

    private String questionId;

    public LoadQuizFinishedInfo(int oPosition , String oQuestionId) {
        this.position = oPosition;
        this.questionId = oQuestionId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns this so both setters can be chained, e.g. info.setPosition(3).setQuestionId(id).
     */
    public LoadQuizFinishedInfo setPosition(int oPosition) {
        this.position = oPosition;
        return this;
    }

    public String getQuestionId() {
        return questionId;
    }

    public LoadQuizFinishedInfo setQuestionId(String oQuestionId) {
        this.questionId = oQuestionId;
        return this;
    }
}
