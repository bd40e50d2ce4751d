package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A study unit of the user: its id, type, status and how it shows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserStudyUnitVo implements Serializable {
    @JsonProperty("unit_id")
    private String unitId;
    @JsonProperty("unit_type")
    private String unitType;
    @JsonProperty("status")
    private int status;
    @JsonProperty("display_info")
    private DisplayInfoVo displayInfoVo;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DisplayInfoVo getDisplayInfoVo() {
        return displayInfoVo;
    }

    public void setDisplayInfoVo(DisplayInfoVo displayInfoVo) {
        this.displayInfoVo = displayInfoVo;
    }
}
