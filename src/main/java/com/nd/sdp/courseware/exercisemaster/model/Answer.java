package com.nd.sdp.courseware.exercisemaster.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A question's answer as the answering page hands it over and takes it back (JSON keys
 * questionId and userAnswer, the answer itself as the page shapes it).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Answer {
    @JsonProperty("questionId")
    public String questionId;
    @JsonProperty("userAnswer")
    public Object userAnswer;
}
