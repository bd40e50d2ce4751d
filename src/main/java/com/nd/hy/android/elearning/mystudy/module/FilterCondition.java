package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A filter of the study list: its text, id, value (unit types), group name and whether it shows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterCondition implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("text")
    private String text;
    @JsonProperty("value")
    private String value;
    @JsonProperty("group_name")
    private String group_name;
    @JsonProperty("display")
    private boolean disPlay;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public boolean isDisPlay() {
        return disPlay;
    }

    public void setDisPlay(boolean disPlay) {
        this.disPlay = disPlay;
    }
}
