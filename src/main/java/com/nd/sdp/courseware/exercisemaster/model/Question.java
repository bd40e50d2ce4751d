package com.nd.sdp.courseware.exercisemaster.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The question the answering page loads: its id, its type (e.g. "nd_oral") and, for a set, its
 * questions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Question {
    @JsonProperty("questionId")
    public String questionId;
    @JsonProperty("type")
    public String type;
    @JsonProperty("questions")
    public List<QuestionInfo> questions;
}
