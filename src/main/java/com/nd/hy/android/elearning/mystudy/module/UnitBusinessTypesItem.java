package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A unit type and its business type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UnitBusinessTypesItem implements Serializable {
    @JsonProperty("unit_type")
    private String unitType;
    @JsonProperty("business_type")
    private String businessType;

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
