package com.nd.hy.android.course.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** One scoring point of a question's standard answer: the answer part and the score it is worth. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseStandardScoreInfo implements Serializable {

    @JsonProperty("answer")
    private String answer;
    @JsonProperty("score")
    private float score;

    public String getAnswer() {
        return answer;
    }

    public float getScore() {
        return score;
    }
}
