package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** One sitting (session) of a periodic or online exam: the exam it runs and its context. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PeriodicExamSession implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("context_id")
    private String contextId;
    @JsonProperty("exam")
    private Exam exam;

    public String getId() {
        return id;
    }

    public String getContextId() {
        return contextId;
    }

    public Exam getExam() {
        return exam;
    }

    /** The exam (paper and rules on the exam service) that the session runs. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Exam implements Serializable {

        @JsonProperty("id")
        private String id;

        public String getId() {
            return id;
        }
    }
}
