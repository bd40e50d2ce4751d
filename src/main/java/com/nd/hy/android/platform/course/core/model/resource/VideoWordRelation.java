package com.nd.hy.android.platform.course.core.model.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.io.Serializable;

/** A question point of a video: where it appears and the questions asked there. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoWordRelation implements Serializable {

    @JsonProperty("position")
    private long position;
    @JsonProperty("duration")
    private long duration;
    @JsonProperty("question_ids")
    private List<String> questionIds;
    @JsonProperty("question_answer_status")
    private int questionAnswerStatus;

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public List<String> getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(List<String> questionIds) {
        this.questionIds = questionIds;
    }

    public int getQuestionAnswerStatus() {
        return questionAnswerStatus;
    }

    public void setQuestionAnswerStatus(int questionAnswerStatus) {
        this.questionAnswerStatus = questionAnswerStatus;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
