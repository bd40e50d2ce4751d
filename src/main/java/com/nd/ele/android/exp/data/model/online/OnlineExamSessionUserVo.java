/*
 * Holds one user's results for an online exam session, read from snake_case JSON keys: best and
 * average score and accuracy, and the time and user exam session behind the best score. It also
 * carries pass state, attempt count, review and submit times, and the status of the latest attempt
 * with its answer-attachment upload counts. Jackson creates it through the no-arg constructor and
 * fills each field from the key named in its @JsonProperty annotation. Plain getters and setters
 * then read and replace values without checks. Primitive fields read as 0 when a key is missing,
 * while the boxed passed field stays null.
 */
package com.nd.ele.android.exp.data.model.online;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 封装正在考试的考试与用户信息
 */
public class OnlineExamSessionUserVo {

    /**
     * Numeric record id; a missing key leaves it at 0, so 0 cannot be told apart from an absent
     * value.
     */
    @JsonProperty("id")
    private long id;

    @JsonProperty("user_id")
    private long userId;

    /**
     * Session ids here are strings while id and userId are longs, so compare them with equals
     * rather than ==.
     */
    @JsonProperty("online_exam_session_id")
    private String onlineExamSessionId;

    //最高分
    @JsonProperty("highest_score")
    private int highestScore;

    //最高正确率
    @JsonProperty("highest_accuracy")
    private int highestAccuracy;

    //最高分考试用时
    @JsonProperty("highest_score_cost_time")
    private int highestScoreCostTime;

    //最高分考试会话ID
    @JsonProperty("highest_score_user_exam_session_id")
    private String highestScoreUserExamSessionId;

    //平均分
    @JsonProperty("average_score")
    private int averageScore;

    //平均正确率
    @JsonProperty("average_accuracy")
    private int averageAccuracy;

    //是否通过
    @JsonProperty("passed")
    private Boolean passed;

    // 用户在线考试会话数
    @JsonProperty("user_exam_session_count")
    private int userExamSessionCount;

    //评阅时间
    @JsonProperty("evaluate_time")
    private String evaluateTime;

    //最后交卷时间
    @JsonProperty("latest_submit_time")
    private String latestSubmitTime;

    @JsonProperty("create_user")
    private long createUser;

    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("update_time")
    private String updateTime;

    @JsonProperty("comment")
    private String comment;

    //最新的考试会话ID
    @JsonProperty("latest_user_exam_session_id")
    private String latestUserExamSessionId;

    //最新的试卷答卷考试状态
    @JsonProperty("latest_user_paper_answer_status")
    private int latestUserPaperAnswerStatus;

    //正在上传的答案点播附件
    @JsonProperty("latest_answer_attachment_uploading_count")
    private int latestAnswerAttachmentUploadingCount;

    //已上传的答案点播附件
    @JsonProperty("latest_answer_attachment_uploaded_count")
    private int latestAnswerAttachmentUploadedCount;

    /**
     * Jackson needs this public no-arg constructor to create the object before it sets fields;
     * adding only constructors with arguments would stop deserialization.
     */
    public OnlineExamSessionUserVo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getOnlineExamSessionId() {
        return onlineExamSessionId;
    }

    public void setOnlineExamSessionId(String onlineExamSessionId) {
        this.onlineExamSessionId = onlineExamSessionId;
    }

    public int getHighestScore() {
        return highestScore;
    }

    public void setHighestScore(int highestScore) {
        this.highestScore = highestScore;
    }

    public int getHighestAccuracy() {
        return highestAccuracy;
    }

    public void setHighestAccuracy(int highestAccuracy) {
        this.highestAccuracy = highestAccuracy;
    }

    public int getHighestScoreCostTime() {
        return highestScoreCostTime;
    }

    public void setHighestScoreCostTime(int highestScoreCostTime) {
        this.highestScoreCostTime = highestScoreCostTime;
    }

    public String getHighestScoreUserExamSessionId() {
        return highestScoreUserExamSessionId;
    }

    public void setHighestScoreUserExamSessionId(String highestScoreUserExamSessionId) {
        this.highestScoreUserExamSessionId = highestScoreUserExamSessionId;
    }

    public int getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(int averageScore) {
        this.averageScore = averageScore;
    }

    public int getAverageAccuracy() {
        return averageAccuracy;
    }

    public void setAverageAccuracy(int averageAccuracy) {
        this.averageAccuracy = averageAccuracy;
    }

    /**
     * Returns the boxed value, which is null when the JSON had no passed key or held null.
     * Unboxing it directly in a condition then throws NullPointerException, so check for null
     * first.
     */
    public Boolean isPassed() {
        return passed;
    }

    public void setPassed(Boolean passed) {
        this.passed = passed;
    }

    /**
     * Count of the user's exam sessions exactly as sent; nothing here recomputes it from any list.
     */
    public int getUserExamSessionCount() {
        return userExamSessionCount;
    }

    public void setUserExamSessionCount(int userExamSessionCount) {
        this.userExamSessionCount = userExamSessionCount;
    }

    /**
     * Times are kept as the raw JSON strings; nothing here parses or validates them, so callers
     * must parse them in the format the server sends.
     */
    public String getEvaluateTime() {
        return evaluateTime;
    }

    public void setEvaluateTime(String evaluateTime) {
        this.evaluateTime = evaluateTime;
    }

    public String getLatestSubmitTime() {
        return latestSubmitTime;
    }

    public void setLatestSubmitTime(String latestSubmitTime) {
        this.latestSubmitTime = latestSubmitTime;
    }

    public long getCreateUser() {
        return createUser;
    }

    public void setCreateUser(long createUser) {
        this.createUser = createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getLatestUserExamSessionId() {
        return latestUserExamSessionId;
    }

    public void setLatestUserExamSessionId(String latestUserExamSessionId) {
        this.latestUserExamSessionId = latestUserExamSessionId;
    }

    /**
     * Raw status code as received; this class defines no constants for its values, and a missing
     * key reads as 0.
     */
    public int getLatestUserPaperAnswerStatus() {
        return latestUserPaperAnswerStatus;
    }

    public void setLatestUserPaperAnswerStatus(int latestUserPaperAnswerStatus) {
        this.latestUserPaperAnswerStatus = latestUserPaperAnswerStatus;
    }

    /**
     * The uploading and uploaded counts are independent ints; nothing here keeps them consistent,
     * so for example uploading 2 and uploaded 3 are stored just as given.
     */
    public int getLatestAnswerAttachmentUploadingCount() {
        return latestAnswerAttachmentUploadingCount;
    }

    public void setLatestAnswerAttachmentUploadingCount(int latestAnswerAttachmentUploadingCount) {
        this.latestAnswerAttachmentUploadingCount = latestAnswerAttachmentUploadingCount;
    }

    public int getLatestAnswerAttachmentUploadedCount() {
        return latestAnswerAttachmentUploadedCount;
    }

    public void setLatestAnswerAttachmentUploadedCount(int latestAnswerAttachmentUploadedCount) {
        this.latestAnswerAttachmentUploadedCount = latestAnswerAttachmentUploadedCount;
    }

}
