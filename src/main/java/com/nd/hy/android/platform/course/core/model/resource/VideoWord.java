package com.nd.hy.android.platform.course.core.model.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.io.Serializable;

/** The questions placed in a video (its word) with their points. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoWord implements Serializable {

    @JsonProperty("id")
    private String wordId;
    @JsonProperty("relations")
    private List<VideoWordRelation> relations;

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    public List<VideoWordRelation> getRelations() {
        return relations;
    }

    public void setRelations(List<VideoWordRelation> relations) {
        this.relations = relations;
    }

}
