/*
 * Maps one area record from JSON (its code, name, level and parent code) onto the Area interface.
 * Jackson fills the private fields directly and skips unknown keys.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Area;

/**
 * 地区编码对应实体。
 */
@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AreaInternal implements Area {

    /**
     * Stored as given; null when the area's JSON has no "parent_code".
     */
    @JsonProperty("parent_code")
    private String mParentCode;

    @JsonProperty("area_code")
    private String mAreaCode;

    @JsonProperty("area_name")
    private String mAreaName;

    /**
     * Integer level as received, or 0 when the key is missing.
     */
    @JsonProperty("level")
    private int mLevel;

    public AreaInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getAreaCode() {
        return mAreaCode;
    }

    @Override
    public String getAreaName() {
        return mAreaName;
    }

    @Override
    public int getLevel() {
        return mLevel;
    }

    @Override
    public String getParentCode() {
        return mParentCode;
    }

}
