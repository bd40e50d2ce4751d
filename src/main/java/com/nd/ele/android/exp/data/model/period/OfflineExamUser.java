/*
 * Holds the current user's result record for an offline exam as read from JSON: ids linking it to
 * the project, user and exam, plus score, pass flag, remark, comment, review time and audit
 * fields. Jackson fills it through the no-arg constructor, and it offers getters only.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class OfflineExamUser implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("project_id")
    private long projectId;

    @JsonProperty("user_id")
    private long userId;

    @JsonProperty("offline_exam_id")
    private String offlineExamId;

    /**
     * Boxed Float, so an absent or null score stays null instead of 0; unboxing it without a null
     * check throws NullPointerException.
     */
    @JsonProperty("score")
    private Float score;

    @JsonProperty("remark")
    private String remark;

    /**
     * Boxed Boolean with three states: true, false, or null when no pass result was sent.
     */
    @JsonProperty("passed")
    private Boolean passed;

    @JsonProperty("comment")
    private String comment;

    /**
     * Review time as the raw JSON string, not parsed here.
     */
    @JsonProperty("evaluate_time")
    private String evaluateTime;

    @JsonProperty("create_user_id")
    private long createUserId;

    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("update_user_id")
    private long updateUserId;

    @JsonProperty("update_time")
    private String updateTime;

    public OfflineExamUser() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getId() {
        return id;
    }

    public long getProjectId() {
        return projectId;
    }

    public long getUserId() {
        return userId;
    }

    public String getOfflineExamId() {
        return offlineExamId;
    }

    public Float getScore() {
        return score;
    }

    public String getRemark() {
        return remark;
    }

    public Boolean getPassed() {
        return passed;
    }

    public String getComment() {
        return comment;
    }

    public String getEvaluateTime() {
        return evaluateTime;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getUpdateUserId() {
        return updateUserId;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
