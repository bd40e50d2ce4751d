/*
 * A trial duration limit held as a long allow_value paired with a unit string. When their keys are
 * absent, allow_value is 0 and unit is null.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class TrySettingDuration implements Serializable {
    @JsonProperty("allow_value")
    private long allowValue;
    @JsonProperty("unit")
    private String unit;

    public TrySettingDuration() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getUnit() {
        return unit;
    }

    public long getAllowValue() {
        return allowValue;
    }
}
