/*
 * Pairs a Paper with a list of PeriodicUserAnswerAndQuestion entries, filled either by Jackson
 * from the keys paper and user_question_answer_and_questions or by the setters. It is
 * Serializable, so the pair travels as one object.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.period.PeriodicUserAnswerAndQuestion;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

public class ContinuePrepare implements Serializable {
    @JsonProperty("paper")
    private Paper paper;
    @JsonProperty("user_question_answer_and_questions")
    private List<PeriodicUserAnswerAndQuestion> userQuestionAnswerAndQuestions;

    public ContinuePrepare() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }

    public void setUserQuestionAnswerAndQuestions(List<PeriodicUserAnswerAndQuestion> userQuestionAnswerAndQuestions) {
        this.userQuestionAnswerAndQuestions = userQuestionAnswerAndQuestions;
    }

    public Paper getPaper() {
        return paper;
    }

    /**
     * Returns the stored list itself, so a caller's changes show in this object; it is null when
     * neither the JSON nor a setter supplied it.
     */
    public List<PeriodicUserAnswerAndQuestion> getUserQuestionAnswerAndQuestions() {
        return userQuestionAnswerAndQuestions;
    }
}
