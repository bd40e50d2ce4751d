package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The user's result in an offline exam of a course; score null while none is recorded. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfflineExamVo {

    @JsonProperty("is_passed")
    public Boolean isPassed;
    @JsonProperty("score")
    public Float score;
}
