package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/** An exam paper: its parts (sections), each a titled list of questions in paper order. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Paper implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("parts")
    private List<Part> parts;

    public String getId() {
        return id;
    }

    public List<Part> getParts() {
        return parts;
    }

    /** A section of the paper. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Part implements Serializable {

        @JsonProperty("title")
        private String title;
        @JsonProperty("questions")
        private List<PaperQuestion> questions;

        public String getTitle() {
            return title;
        }

        public List<PaperQuestion> getQuestions() {
            return questions;
        }
    }
}
