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

    @JsonProperty("biz_view_config")
    private java.util.HashMap bizViewConfig;
    @JsonProperty("module_settings")
    private java.util.List<com.nd.ele.android.exp.data.model.NewModuleSetting> moduleSettings;
    @JsonProperty("last_user_exam_session")
    private com.nd.ele.android.exp.data.model.UserExamSession lastUserExamSession;
    @JsonProperty("online_exam_id")
    private String onlineExamId;
    @JsonProperty("periodic_exam_user_status")
    private int periodicExamUserStatus;
    @JsonProperty("total_score")
    private int totalScore;
    @JsonProperty("total_session_number")
    private int totalSessionNumber;
    @JsonProperty("user_exam_session")
    private com.nd.ele.android.exp.data.model.UserExamSession userExamSession;
    @JsonProperty("can_analysis")
    private boolean canAnalysis;

    public java.util.HashMap getBizViewConfig() {
        return bizViewConfig;
    }

    public java.util.List<com.nd.ele.android.exp.data.model.NewModuleSetting> getModuleSettings() {
        return moduleSettings;
    }

    public com.nd.ele.android.exp.data.model.UserExamSession getLastUserExamSession() {
        return lastUserExamSession;
    }

    public String getOnlineExamId() {
        return onlineExamId;
    }

    public int getPeriodicExamUserStatus() {
        return periodicExamUserStatus;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getTotalSessionNumber() {
        return totalSessionNumber;
    }

    public com.nd.ele.android.exp.data.model.UserExamSession getUserExamSession() {
        return userExamSession;
    }

    public boolean isCanAnalysis() {
        return canAnalysis;
    }

}
