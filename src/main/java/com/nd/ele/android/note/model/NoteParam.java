/*
 * Holds the launch parameters that come in with a note request: where it comes from, its target
 * and object, business view, parameters and URL, sign-up and trainee flags, and context ids.
 * Jackson maps each field to its snake_case key. Several getters work out a value when the direct
 * field is empty. The target id falls back to an id built from the activity set instance. The
 * context id prefers that instance id. Sign-up status is derived from the trainee flag.
 */
package com.nd.ele.android.note.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Custom data field
 */
public class NoteParam {
    //笔记注册来源
    @JsonProperty(value = "from")
    private String from = "unknown";

    /**
     * When this is empty, getTargetId builds an id from activitySetInstanceId.
     */
    @JsonProperty(value = "target_id")
    private String targetId;

    @JsonProperty(value = "target_name")
    private String targetName;

    @JsonProperty(value = "object_id")
    private String objectId;

    @JsonProperty(value = "object_name")
    private String objectName;

    @JsonProperty(value = "biz_view")
    private String bizView;

    @JsonProperty(value = "biz_param")
    private String bizParam;

    @JsonProperty(value = "biz_url")
    private String bizUrl;

    @JsonProperty(value = "is_sign_up")
    private String isSignUp;

    /**
     * Defaults to "1" when the request does not set it.
     */
    @JsonProperty(value = "is_hide_commit_btn")
    private String isHideCommitBtn = "1";

    /**
     * true 培训生 false 非培训生
     */
    @JsonProperty(value = "is_trainee")
    private boolean isTrainee;

    @JsonProperty(value ="context_id")
    private String contextId;

    /**
     * When non-empty, this overrides contextId through getContextId, and it also serves as the
     * fallback target id.
     */
    @JsonProperty(value = "activity_set_instance_id")
    private String activitySetInstanceId;

    public NoteParam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Example: an empty targetId with an instance id of "abc" gives "activity_set_instance:abc".
     */
    public String getTargetId() {
        return TextUtils.isEmpty(targetId)?"activity_set_instance:"+activitySetInstanceId:targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * Falls back to objectName when no explicit target name is set.
     */
    public String getTargetName() {
        return TextUtils.isEmpty(targetName)?objectName:targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * Works the opposite way to getTargetId: a non-empty activity set instance id wins over the
     * explicit contextId.
     */
    public String getContextId() {
        return !TextUtils.isEmpty(activitySetInstanceId)?"activity_set_instance:"+activitySetInstanceId:contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public String getBizView() {
        return bizView;
    }

    public void setBizView(String bizView) {
        this.bizView = bizView;
    }

    public String getBizParam() {
        return bizParam;
    }

    public void setBizParam(String bizParam) {
        this.bizParam = bizParam;
    }

    public String getBizUrl() {
        return bizUrl;
    }

    public void setBizUrl(String bizUrl) {
        this.bizUrl = bizUrl;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }


    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getIsSignUp() {
        // An explicit value wins. Otherwise trainees get "1" and everyone else gets "0".
        return  TextUtils.isEmpty(isSignUp)?(isTrainee?"1":"0"):isSignUp;
    }

    public void setIsSignUp(String isSignUp) {
        this.isSignUp = isSignUp;
    }

    public String getIsHideCommitBtn() {
        return isHideCommitBtn;
    }

    public void setIsHideCommitBtn(String isHideCommitBtn) {
        this.isHideCommitBtn = isHideCommitBtn;
    }

    public boolean isTrainee() {
        return isTrainee;
    }

    public void setTrainee(boolean trainee) {
        isTrainee = trainee;
    }

    public String getActivitySetInstanceId() {
        return activitySetInstanceId;
    }

    public void setActivitySetInstanceId(String activitySetInstanceId) {
        this.activitySetInstanceId = activitySetInstanceId;
    }
}
