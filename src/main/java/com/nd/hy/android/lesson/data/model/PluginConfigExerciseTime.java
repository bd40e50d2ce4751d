package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The course's practice time rule from its plugin configs, handed as JSON to the exam player's
 * evaluation page (its time warning condition): the least answering time and the longest rest, in
 * minutes, as the configs give them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PluginConfigExerciseTime implements Serializable {

    @JsonProperty("exam_time_more_than")
    private Object examTimeMoreThan;

    @JsonProperty("rest_time_less_than")
    private Object restTimeLessThan;
}
