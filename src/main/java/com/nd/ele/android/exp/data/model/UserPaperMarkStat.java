package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPaperMarkStat {

    @JsonProperty("object_stats")
    private QuestionStat objectStats;
    @JsonProperty("subject_stats")
    private QuestionStat subjectStats;

    public QuestionStat getObjectStats() {
        return objectStats;
    }

    public QuestionStat getSubjectStats() {
        return subjectStats;
    }

}
