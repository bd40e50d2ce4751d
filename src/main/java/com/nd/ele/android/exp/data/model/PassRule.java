package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PassRule {

    @JsonProperty("room_rule_type")
    private String roomRuleType;
    @JsonProperty("stipulated_room")
    private int stipulatedRoom;
    @JsonProperty("min_room_score")
    private float minRoomScore;
    @JsonProperty("avg_room_score")
    private float avgRoomScore;

    public String getRoomRuleType() {
        return roomRuleType;
    }

    public int getStipulatedRoom() {
        return stipulatedRoom;
    }

    public float getMinRoomScore() {
        return minRoomScore;
    }

    public float getAvgRoomScore() {
        return avgRoomScore;
    }

}
