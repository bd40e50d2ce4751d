package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** Whether (and how) a question of a paper is in the user's wrong question set. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WrongQuestionInfo implements Serializable {

    @JsonProperty("wrong_question")
    private WrongQuestion wrongQuestion;

    public WrongQuestion getWrongQuestion() {
        return wrongQuestion;
    }
}
