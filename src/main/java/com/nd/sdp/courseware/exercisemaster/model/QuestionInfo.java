package com.nd.sdp.courseware.exercisemaster.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One question of a question set, by its id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionInfo {
    @JsonProperty("questionId")
    public String questionId;
}
