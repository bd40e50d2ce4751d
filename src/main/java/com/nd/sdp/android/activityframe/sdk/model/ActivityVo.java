/*
 * Describes one activity as it arrives in JSON: identifiers, name and description, resource type
 * and spec, durations and unit counts, and a nested ActivitySetting. Jackson fills the annotated
 * fields from their snake_case keys, and the class exposes only getters for them. accessType has
 * no JsonProperty key and is the only field with a setter. The string constants give fixed values
 * for access kinds and for activity types such as video, audio, image and document.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class ActivityVo implements Serializable {
    /**
     * 普通资源访问
     */
    public static final String ACCESS_TYPE_NORMAL = "access";
    /**
     * 试学资源访问
     */
    public static final String ACCESS_TYPE_TRY = "try_access";
    /**
     * 预览资源访问
     */
    public static final String ACCESS_TYPE_PREVIEW = "preview_access";

    @JsonProperty("activity_type")
    private String activityType;
    @JsonProperty("resource_type")
    private String resourceType;
    @JsonProperty("resource_spec_type")
    private String resourceSpecType;
    /**
     * This field is typed as Object, so Jackson's untyped binding produces a String, Number,
     * Boolean, List or Map to match the JSON shape. Callers must test the runtime type before
     * casting.
     */
    @JsonProperty("resource_spec_value")
    private Object resourceSpecValue;
    @JsonProperty("activity_id")
    private String activityId;
    @JsonProperty("resource_id")
    private String resourceId;
    @JsonProperty("activity_name")
    private String activityName;
    @JsonProperty("activity_description")
    private String activityDescription;
    @JsonProperty("container_id")
    private String containerId;
    /**
     * This is a primitive long, so an absent activity_duration key leaves 0 rather than null, and
     * a zero cannot be told apart from a missing value.
     */
    @JsonProperty("activity_duration")
    private long activityDuration;
    /**
     * unit_duration and unit_total below are primitive longs too and also fall back to 0 when
     * their keys are absent.
     */
    @JsonProperty("unit_duration")
    private long unitDuration;
    @JsonProperty("unit_total")
    private long unitTotal;
    @JsonProperty("context_id")
    private String contextId;

    /**
     * The nested settings object is null when the activity_setting key is missing, so callers of
     * getActivitySetting() check it before reading the try, complete or learn settings.
     */
    @JsonProperty("activity_setting")
    private ActivitySetting activitySetting;

    /**
     * This field has no JsonProperty annotation and is changed through setAccessType; it can hold
     * one of the ACCESS_TYPE_* strings declared above.
     */
    private String accessType;

    public ActivityVo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public String getAccessType() {
        return accessType;
    }

    public String getContainerId() {
        return containerId;
    }

    public Object getResourceSpecValue() {
        return resourceSpecValue;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public long getActivityDuration() {
        return activityDuration;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public String getResourceSpecType() {
        return resourceSpecType;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public long getUnitDuration() {
        return unitDuration;
    }

    public long getUnitTotal() {
        return unitTotal;
    }

    public String getContextId() {
        return contextId;
    }

    public ActivitySetting getActivitySetting() {
        return activitySetting;
    }

    /**
     * 视频活动的类型
     */
    public static final String VIDEO_TYPE = "video";
    /**
     * 音频活动的类型
     */
    public static final String AUDIO_TYPE = "audio";
    /**
     * 图片活动的类型
     */
    public static final String IMAGE_TYPE = "image";
    /**
     * 文档活动的类型
     */
    public static final String DOCUMENT_TYPE = "document";
}
