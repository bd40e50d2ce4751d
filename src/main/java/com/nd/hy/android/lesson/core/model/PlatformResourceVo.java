package com.nd.hy.android.lesson.core.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A resource of a lesson's catalogue (its lesson, id, name and the gateway's type code), with
 * extra data the catalogue keeps for it (such as a live's live_status).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlatformResourceVo implements Serializable {

    @JsonProperty("lesson_id")
    private String lessonId;
    @JsonProperty("resource_id")
    private String resourceId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("type")
    private int type;
    @JsonIgnore
    private HashMap exData;

    public String getLessonId() {
        return lessonId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public HashMap getExData() {
        return exData;
    }
}
