/*
 * Carries a marking result bound from JSON: whether the analysis may be viewed, the per-question
 * marks and the paper they refer to. Unlike the other period models, it does not implement
 * Serializable.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 成绩与答题情况
 */

public class OnlineResultAndQuestionMark {

    /**
     * 是否允许看解析
     */
    @JsonProperty("can_analysis")
    private boolean canAnalysis;

    /**
     * 答题情况
     */
    @JsonProperty("user_question_marks")
    private List<UserQuestionMark> userQuestionMarks;
    /**
     * 试卷
     */
    @JsonProperty("paper")
    private Paper paper;

    /**
     * Jackson builds instances through this no-argument constructor.
     */
    public OnlineResultAndQuestionMark() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * False when the can_analysis key is absent, because the primitive field defaults to false.
     */
    public boolean isCanAnalysis() {
        return canAnalysis;
    }

    public Paper getPaper() {
        return paper;
    }

    public List<UserQuestionMark> getUserQuestionMarks() {
        return userQuestionMarks;
    }

}
