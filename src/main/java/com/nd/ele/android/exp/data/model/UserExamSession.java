/*
 * Carries one user's exam session as read from JSON: identifiers, status, score and question
 * counts, time strings and the controlled-session settings. Jackson fills the annotated fields,
 * and isPeriodExamSessionEnable and userPaperMark, which have no annotation, are set through their
 * setters. The class implements Serializable, so Java serialization of a session also covers its
 * paper and userPaperMark. toLocalLog turns most of the fields into a one-line text summary.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class UserExamSession implements Serializable {
    /**
     * The JSON key id fills this field, whose name differs from the key.
     */
    @JsonProperty("id")
    private String userExamSessionId;
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("exam_id")
    private String examId;
    @JsonProperty("paper_id")
    private String paperId;
    @JsonProperty("paper")
    private Paper paper;
    @JsonProperty("status")
    private int status;
    /**
     * As a primitive float, a missing score reads as 0.0, unlike objectiveScore and
     * subjectiveScore, which stay null.
     */
    @JsonProperty("score")
    private float score;
    @JsonProperty("passed")
    private boolean passed;
    @JsonProperty("total_question_number")
    private int totalQuestionNumber;
    @JsonProperty("answer_question_number")
    private int answerQuestionNumber;
    @JsonProperty("continuous_correct_question_number")
    private int continuousCorrectQuestionNumber;
    @JsonProperty("correct_question_number")
    private int correctQuestionNumber;
    @JsonProperty("cost_time")
    private long costTime;
    @JsonProperty("fix_cost_time")
    private long fixCostTime;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("submit_time")
    private String submitTime;
    @JsonProperty("scored_time")
    private String scoredTime;
    @JsonProperty("update_time")
    private String updateTime;
    @JsonProperty("user_paper_answer_id")
    private String userPaperAnswerId;
    @JsonProperty("user_paper_mark_id")
    private String userPaperMarkId;
    @JsonProperty("mark_time")
    private String markTime;
    @JsonProperty("accuracy")
    private int accuracy;
    /**
     * Boxed, so null tells a missing or JSON-null score apart from a score of 0.
     */
    @JsonProperty("objective_score")
    private Float objectiveScore;
    @JsonProperty("subjective_score")
    private Float subjectiveScore;
    @JsonProperty("controlled_report_interval")
    private int controlledReportInterval;
    @JsonProperty("controlled_start_time")
    private String controlledStartTime;
    @JsonProperty("controlled_end_time")
    private String controlledEndTime;
    /**
     * Boxed, so a missing key stays null; isStaticResultPage turns that null into false.
     */
    @JsonProperty("controlled_skip_static_result_page")
    private Boolean isStaticResultPage;

    private boolean isPeriodExamSessionEnable;
    private UserPaperMark userPaperMark;

    /**
     * The public no-argument constructor lets Jackson create the object before it fills the
     * fields.
     */
    public UserExamSession() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getControlledStartTime() {
        return controlledStartTime;
    }

    public String getControlledEndTime() {
        return controlledEndTime;
    }

    public int getControlledReportInterval() {
        return controlledReportInterval;
    }

    public void setPeriodExamSessionEnable(boolean isPeriodExamSessionEnable) {
        this.isPeriodExamSessionEnable = isPeriodExamSessionEnable;
    }

    public boolean isPeriodExamSessionEnable() {
        return isPeriodExamSessionEnable;
    }

    public String getMarkTime() {
        return markTime;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public String getUserExamSessionId() {
        return userExamSessionId;
    }

    public long getUserId() {
        return userId;
    }

    public String getExamId() {
        return examId;
    }

    public String getPaperId() {
        return paperId;
    }

    public Paper getPaper() {
        return paper;
    }

    public int getStatus() {
        return status;
    }

    public float getScore() {
        return score;
    }

    public boolean isPassed() {
        return passed;
    }

    public int getTotalQuestionNumber() {
        return totalQuestionNumber;
    }

    public int getAnswerQuestionNumber() {
        return answerQuestionNumber;
    }

    public int getContinuousCorrectQuestionNumber() {
        return continuousCorrectQuestionNumber;
    }

    public int getCorrectQuestionNumber() {
        return correctQuestionNumber;
    }

    public long getCostTime() {
        return costTime;
    }

    public long getFixCostTime() {
        return fixCostTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getScoredTime() {
        return scoredTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserPaperAnswerId() {
        return userPaperAnswerId;
    }

    public String getUserPaperMarkId() {
        return userPaperMarkId;
    }

    public Float getObjectiveScore() {
        return objectiveScore;
    }

    public Float getSubjectiveScore() {
        return subjectiveScore;
    }

    /**
     * Returning the null field directly would throw NullPointerException on unboxing, so null maps
     * to false: a missing key gives false, and a JSON true gives true.
     */
    public boolean isStaticResultPage() {
        return isStaticResultPage == null ? false : isStaticResultPage;
    }

    /**
     * Null fields print as "null". userId, examId, paper, userPaperMark and both boolean flags
     * without JSON mapping, isStaticResultPage and isPeriodExamSessionEnable, are left out of the
     * summary.
     */
    public String toLocalLog() {
        return "{" +
                "userExamSessionId='" + userExamSessionId + '\'' +
                ", paperId='" + paperId + '\'' +
                ", status=" + status +
                ", score=" + score +
                ", passed=" + passed +
                ", totalQuestionNumber=" + totalQuestionNumber +
                ", answerQuestionNumber=" + answerQuestionNumber +
                ", continuousCorrectQuestionNumber=" + continuousCorrectQuestionNumber +
                ", correctQuestionNumber=" + correctQuestionNumber +
                ", costTime=" + costTime +
                ", fixCostTime=" + fixCostTime +
                ", createTime='" + createTime + '\'' +
                ", submitTime='" + submitTime + '\'' +
                ", scoredTime='" + scoredTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", userPaperAnswerId='" + userPaperAnswerId + '\'' +
                ", userPaperMarkId='" + userPaperMarkId + '\'' +
                ", markTime='" + markTime + '\'' +
                ", accuracy=" + accuracy +
                ", objectiveScore=" + objectiveScore +
                ", subjectiveScore=" + subjectiveScore +
                ", controlledReportInterval=" + controlledReportInterval +
                ", controlledStartTime=" + controlledStartTime +
                ", controlledEndTime=" + controlledEndTime +
                '}';
    }

    /**
     * Stores the mark as given, without checking it against userPaperMarkId.
     */
    public void setUserPaperMark(UserPaperMark userPaperMark) {
        this.userPaperMark = userPaperMark;
    }

    public UserPaperMark getUserPaperMark() {
        return userPaperMark;
    }
}
