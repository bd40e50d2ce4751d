package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A registration of the user: the unit, its type, custom type, project and how it shows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Registration implements Serializable {
    @JsonProperty("unit_id")
    private String unitId;
    @JsonProperty("object_type")
    private String objectType;
    @JsonProperty("custom_type")
    private String customType;
    @JsonProperty("project_id")
    private String projectId;
    @JsonProperty("active_status")
    private int activeStatus;
    @JsonProperty("display_info")
    private DisplayInfoVo displayInfoVo;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public DisplayInfoVo getDisplayInfoVo() {
        return displayInfoVo;
    }

    public void setDisplayInfoVo(DisplayInfoVo displayInfoVo) {
        this.displayInfoVo = displayInfoVo;
    }
}
