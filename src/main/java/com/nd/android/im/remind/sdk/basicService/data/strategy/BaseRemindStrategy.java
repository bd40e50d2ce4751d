package com.nd.android.im.remind.sdk.basicService.data.strategy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

/**
 * When a remind fires: at a time (with a cron cycle) or at a place; told apart by "type".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type",
        visible = true, defaultImpl = RemindStrategyTime.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = RemindStrategyTime.class, name = "time"),
        @JsonSubTypes.Type(value = RemindStrategyLocation.class, name = "location")})
public abstract class BaseRemindStrategy implements Serializable {

    @JsonProperty("type")
    protected String mType;

    protected BaseRemindStrategy(String pType) {
        mType = pType;
    }

    public String getType() {
        return mType;
    }
}
