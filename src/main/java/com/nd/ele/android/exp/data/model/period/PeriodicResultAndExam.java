package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PeriodicResultAndExam {

    @JsonProperty("user_exam_session")
    private com.nd.ele.android.exp.data.model.UserExamSession userExamSession;
    @JsonProperty("exam")
    private PeriodicExamSession.Exam exam;
    @JsonProperty("user_paper_manual_mark")
    private com.nd.ele.android.exp.data.model.UserPaperManualMark userPaperManualMark;

    public com.nd.ele.android.exp.data.model.UserExamSession getUserExamSession() {
        return userExamSession;
    }

    public PeriodicExamSession.Exam getExam() {
        return exam;
    }

    public com.nd.ele.android.exp.data.model.UserPaperManualMark getUserPaperManualMark() {
        return userPaperManualMark;
    }

}
