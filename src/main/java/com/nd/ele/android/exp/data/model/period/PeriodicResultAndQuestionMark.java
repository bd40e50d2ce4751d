package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The result of a user's exam session with the exam it belongs to (the online exam and the
 * session it was taken in).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PeriodicResultAndQuestionMark implements Serializable {

    @JsonProperty("online_exam")
    private OnlineExam onlineExam;
    @JsonProperty("periodic_exam_session")
    private PeriodicExamSession periodicExamSession;

    public OnlineExam getOnlineExam() {
        return onlineExam;
    }

    public PeriodicExamSession getPeriodicExamSession() {
        return periodicExamSession;
    }

    public String getExamName() {
        return onlineExam != null ? onlineExam.getName() : null;
    }

    /** False when the exam or its answer config is missing. */
    public boolean isSingleResponse() {
        return onlineExam != null && onlineExam.getAnswerConfig() != null
                && onlineExam.getAnswerConfig().isSingleResponse();
    }

    /** True when there is no online exam, as OnlineExam.showScore takes a missing flag. */
    public boolean showScore() {
        return onlineExam == null || onlineExam.showScore();
    }
}
