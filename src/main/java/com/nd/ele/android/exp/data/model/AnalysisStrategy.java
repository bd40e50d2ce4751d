package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * When the answers' analysis may be seen: strategy 0 never; any other value allows it. Whether
 * each question's score is shown with it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnalysisStrategy implements Serializable {

    @JsonProperty("strategy")
    private int strategy;
    @JsonProperty("show_question_score")
    private Boolean showQuestionScore;

    public int getStrategy() {
        return strategy;
    }

    public Boolean isShowQuestionScore() {
        return showQuestionScore;
    }
}
