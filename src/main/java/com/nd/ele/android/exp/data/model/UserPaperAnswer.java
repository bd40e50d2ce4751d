package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A user's answer sheet for the paper of one exam session: status 0 while it is being answered,
 * 1 once submitted; when answering ends (end_time) and how many seconds of answering remain
 * (answer_time); the answer rules of the exam and where answer attachments are uploaded.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPaperAnswer implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("session_id")
    private String sessionId;
    @JsonProperty("paper_id")
    private String paperId;
    @JsonProperty("paper_container_id")
    private String paperContainerId;
    @JsonProperty("status")
    private int status;
    @JsonProperty("end_time")
    private String endTime;
    @JsonProperty("answer_time")
    private long answerTime;
    @JsonProperty("user_latest_answer_time")
    private long userLatestAnswerTime;
    @JsonProperty("answer_config")
    private AnswerConfig answerConfig;
    @JsonProperty("attachments_allowed")
    private boolean attachmentsAllowed;
    @JsonProperty("attachment_upload_progress_report_interval")
    private int attachmentUploadProgressReportInterval;
    @JsonProperty("cs_upload_param")
    private CsUploadParam csUploadParam;
    @JsonProperty("paper")
    private Paper paper;

    public String getId() {
        return id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getPaperContainerId() {
        return paperContainerId;
    }

    public Paper getPaper() {
        return paper;
    }

    public int getStatus() {
        return status;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    /** The time of the user's latest answer (ms), as the result pages take it in their address. */
    public String getFinialLatestAnswerTimeStr() {
        return String.valueOf(userLatestAnswerTime);
    }

    public AnswerConfig getAnswerConfig() {
        return answerConfig;
    }

    public boolean isAttachmentsAllowed() {
        return attachmentsAllowed;
    }

    public int getAttachmentUploadProgressReportInterval() {
        return attachmentUploadProgressReportInterval;
    }

    public CsUploadParam getCsUploadParam() {
        return csUploadParam;
    }

    public AnswerConfig.QuestionTypeConfig.EnOralConfig getEnOralConfig() {
        AnswerConfig.QuestionTypeConfig config = answerConfig == null ? null : answerConfig.getQuestionTypeConfig();
        return config == null ? null : config.getEnOralConfig();
    }

    public AnswerConfig.QuestionTypeConfig.PrConfig getPrConfig() {
        AnswerConfig.QuestionTypeConfig config = answerConfig == null ? null : answerConfig.getQuestionTypeConfig();
        return config == null ? null : config.getPrConfig();
    }
}
