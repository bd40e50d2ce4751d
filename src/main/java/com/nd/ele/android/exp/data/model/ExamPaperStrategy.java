package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Which paper a new user exam session is built on: the strategy (0: the given paper) and the
 * paper's id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamPaperStrategy implements Serializable {

    @JsonProperty("strategy")
    private int strategy;
    @JsonProperty("paper_id")
    private String paperId;

    public ExamPaperStrategy() {
    }

    public ExamPaperStrategy(int strategy, String paperId) {
        this.strategy = strategy;
        this.paperId = paperId;
    }
}
