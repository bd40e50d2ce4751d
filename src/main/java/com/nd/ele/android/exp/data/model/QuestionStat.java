package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Marking statistics of a kind of question (objective or subjective) of a user's paper.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionStat implements Serializable {

    @JsonProperty("question_count")
    private int questionCount;

    public int getQuestionCount() {
        return questionCount;
    }
}
