package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.MarkStrategy;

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
    @JsonProperty("start_time")
    private String startTime;
    @JsonProperty("end_time")
    private String endTime;

    public String getId() {
        return id;
    }

    public String getContextId() {
        return contextId;
    }

    public Exam getExam() {
        return exam;
    }

    /** When the sitting opens (ISO 8601). */
    public String getStartTime() {
        return startTime;
    }

    /** When the sitting closes (ISO 8601). */
    public String getEndTime() {
        return endTime;
    }

    /** The exam (paper and rules on the exam service) that the session runs. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Exam implements Serializable {
        @JsonProperty("name")
        private String name;
        @JsonProperty("chance")
        private int chance;
        @JsonProperty("pass_model")
        private int passModel;
        @JsonProperty("pass_accuracy")
        private int passAccuracy;

        public String getName() {
            return name;
        }

        public int getChance() {
            return chance;
        }

        public int getPassModel() {
            return passModel;
        }

        public int getPassAccuracy() {
            return passAccuracy;
        }



        @JsonProperty("id")
        private String id;
        @JsonProperty("description")
        private String description;
        @JsonProperty("mark_strategy")
        private MarkStrategy markStrategy;

        public String getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        /** How the exam's answers are marked. */
        public MarkStrategy getMarkStrategy() {
            return markStrategy;
        }
    }
}
