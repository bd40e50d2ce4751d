package com.nd.android.im.remind.sdk.basicService.data.strategy;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A remind at a place: its coordinates, label and map scale.
 */
public class RemindStrategyLocation extends BaseRemindStrategy {

    @JsonProperty("longitude")
    private double mLongitude;

    @JsonProperty("latitude")
    private double mLatitude;

    @JsonProperty("label")
    private String mLabel;

    @JsonProperty("scale")
    private int mScale;

    public RemindStrategyLocation() {
        super("location");
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getScale() {
        return mScale;
    }
}
