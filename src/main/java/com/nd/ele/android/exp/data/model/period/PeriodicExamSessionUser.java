package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** The user's standing in an exam: how many sessions (attempts) the user has had. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PeriodicExamSessionUser implements Serializable {

    @JsonProperty("user_exam_session_count")
    private int userExamSessionCount;

    public int getUserExamSessionCount() {
        return userExamSessionCount;
    }

    @JsonProperty("evaluate_time")
    private String evaluateTime;
    @JsonProperty("highest_score")
    private float highestScore;
    @JsonProperty("passed")
    private Boolean passed;

    public String getEvaluateTime() {
        return evaluateTime;
    }

    public float getHighestScore() {
        return highestScore;
    }

    public Boolean isPassed() {
        return passed;
    }

}
