package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** A question in the user's wrong question set. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WrongQuestion implements Serializable {

    @JsonProperty("question_id")
    private String questionId;

    public String getQuestionId() {
        return questionId;
    }
}
