/*
 * Holds a page completion rule as a float progress, a mode string and a long time, each read from
 * the key of the same name. Absent numbers read as 0 and an absent mode reads as null; only
 * getters exist.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class CompleteSettingPage implements Serializable {
    @JsonProperty("progress")
    private float progress;
    @JsonProperty("mode")
    private String mode;
    @JsonProperty("time")
    private long time;

    public CompleteSettingPage() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getMode() {
        return mode;
    }

    public float getProgress() {
        return progress;
    }

    public long getTime() {
        return time;
    }
}
