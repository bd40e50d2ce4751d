package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/** A question's place in a paper: its id, the container it comes from, its scores and score rule. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaperQuestion implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("container_id")
    private String containerId;
    @JsonProperty("score_rule")
    private ScoreRule scoreRule;
    /** The question's score, one for each of its sub questions. */
    @JsonProperty("scores")
    private List<Float> scores;

    public String getId() {
        return id;
    }

    public String getContainerId() {
        return containerId;
    }

    public ScoreRule getScoreRule() {
        return scoreRule;
    }

    public List<Float> getScores() {
        return scores;
    }
}
