package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** A question placed in a course video, as the course service gives it (a complex question has sub items). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoQuestion {

    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("question_type")
    private String questionType;
    @JsonProperty("complex_body")
    private String complexBody;
    @JsonProperty("complex_explanation")
    private String complexExplanation;
    @JsonProperty("items")
    private List<QuestionSubItemsEntity> questionSubItems;

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getComplexBody() {
        return complexBody;
    }

    public String getComplexExplanation() {
        return complexExplanation;
    }

    public List<QuestionSubItemsEntity> getQuestionSubItems() {
        return questionSubItems;
    }

    /** One sub question: its type, body, options, answer and explanation. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class QuestionSubItemsEntity {
        @JsonProperty("question_type")
        private String questionType;
        @JsonProperty("body")
        private String body;
        @JsonProperty("options")
        private List<String> options;
        @JsonProperty("answer")
        private String answer;
        @JsonProperty("explanation")
        private String explanation;

        public String getQuestionType() {
            return questionType;
        }

        public String getBody() {
            return body;
        }

        public List<String> getOptions() {
            return options;
        }

        public String getAnswer() {
            return answer;
        }

        public String getExplanation() {
            return explanation;
        }
    }
}
