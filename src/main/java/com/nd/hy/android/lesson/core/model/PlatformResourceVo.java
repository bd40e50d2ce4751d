package com.nd.hy.android.lesson.core.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A resource of a lesson's catalogue (its lesson, id, name and the gateway's type code), with
 * extra data the catalogue keeps for it (such as a live's live_status). Equal when the resource id is.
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
    private HashMap exData = new HashMap();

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

    /** The same resource (the playing one and a catalogue row's are told apart by id). */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlatformResourceVo)) {
            return false;
        }
        String otherId = ((PlatformResourceVo) o).resourceId;
        return resourceId == null ? otherId == null : resourceId.equals(otherId);
    }

    @Override
    public int hashCode() {
        return resourceId == null ? 0 : resourceId.hashCode();
    }
}
