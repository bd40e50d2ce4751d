package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * How an exam's answers are marked, for objective and for subjective questions (1: each answer
 * is marked as it is submitted and its result shown).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MarkStrategy implements Serializable {

    @JsonProperty("objective_mark_strategy")
    private int objectiveMarkStrategy;
    @JsonProperty("subjective_mark_strategy")
    private int subjectiveMarkStrategy;

    public MarkStrategy() {
    }

    public MarkStrategy(int objectiveMarkStrategy, int subjectiveMarkStrategy) {
        this.objectiveMarkStrategy = objectiveMarkStrategy;
        this.subjectiveMarkStrategy = subjectiveMarkStrategy;
    }

    public int getObjectiveMarkStrategy() {
        return objectiveMarkStrategy;
    }

    public int getSubjectiveMarkStrategy() {
        return subjectiveMarkStrategy;
    }
}
