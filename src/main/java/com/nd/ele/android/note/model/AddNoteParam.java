/*
 * Request model for adding a note, serialized by Jackson under snake_case keys. Plain setters
 * store values, but the target and context getters apply fallbacks. The target id and context id
 * can both be derived from the activity set instance id, and the target name can fall back to the
 * object name.
 */
package com.nd.ele.android.note.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AddNoteParam {

    @JsonProperty("from")
    private String from = "unknown";
    @JsonProperty("object_id")
    private String objectId;
    @JsonProperty("object_name")
    private String objectName;
    @JsonProperty("target_id")
    private String targetId;
    @JsonProperty("target_name")
    private String targetName;
    @JsonProperty("context_id")
    private String contextId;
    @JsonProperty("activity_set_instance_id")
    private String activitySetInstanceId;
    @JsonProperty("biz_view")
    private String bizView;
    @JsonProperty("biz_param")
    private String bizParam;
    @JsonProperty("biz_url")
    private String bizUrl;

    /**
     * Uses targetId when it is non-empty; otherwise builds an id from the activity set instance,
     * e.g. targetId "" with activitySetInstanceId "42" returns "activity_set_instance:42".
     */
    public String getTargetId() {
        if (TextUtils.isEmpty(targetId)) {
            return "activity_set_instance:" + activitySetInstanceId;
        }
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * An empty or null targetName falls back to objectName, which may itself be null.
     */
    public String getTargetName() {
        if (TextUtils.isEmpty(targetName)) {
            return objectName;
        }
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * The precedence is the reverse of getTargetId: a non-empty activitySetInstanceId always wins,
     * e.g. "42" gives "activity_set_instance:42", and the stored contextId is returned only when
     * that id is empty.
     */
    public String getContextId() {
        if (!TextUtils.isEmpty(activitySetInstanceId)) {
            return "activity_set_instance:" + activitySetInstanceId;
        }
        return contextId;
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

    public String getActivitySetInstanceId() {
        return activitySetInstanceId;
    }

    public void setActivitySetInstanceId(String activitySetInstanceId) {
        this.activitySetInstanceId = activitySetInstanceId;
    }

}
