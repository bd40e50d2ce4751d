package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** How an exam is answered: single_response shows one question at a time. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnswerConfig implements Serializable {

    @JsonProperty("single_response")
    private boolean singleResponse;

    public boolean isSingleResponse() {
        return singleResponse;
    }
}
