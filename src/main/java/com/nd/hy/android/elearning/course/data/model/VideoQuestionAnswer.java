package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** The user's answer to a question placed in a course video, uploaded to the course service. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoQuestionAnswer {

    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("answer")
    private String answer;
    @JsonProperty("sub_answers")
    private List<String> subAnswers;
    @JsonProperty("cost_second")
    private int costSecond;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<String> getSubAnswers() {
        return subAnswers;
    }

    public void setSubAnswers(List<String> subAnswers) {
        this.subAnswers = subAnswers;
    }

    public int getCostSecond() {
        return costSecond;
    }

    public void setCostSecond(int costSecond) {
        this.costSecond = costSecond;
    }
}
