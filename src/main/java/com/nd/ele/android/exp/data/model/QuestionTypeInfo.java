package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A question type: its code (201 single choice, 202 multiple choice, 203 judgement, ...), its
 * name, whether it is objective (marked by the service at once) and which player renders it
 * (player_mode "qti" or "ic" for an interactive courseware).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionTypeInfo implements Serializable {

    @JsonProperty("type")
    private int type;
    @JsonProperty("name")
    private String name;
    @JsonProperty("is_objective")
    private boolean objective;
    @JsonProperty("player_mode")
    private String playerMode;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isObjective() {
        return objective;
    }

    public String getPlayerMode() {
        return playerMode;
    }
}
