/*
 * Carries one float, progress, read from the progress key of a duration completion rule; an absent
 * key yields 0.0f because the field is primitive.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class CompleteSettingDuration implements Serializable {
    @JsonProperty("progress")
    private float progress;

    public CompleteSettingDuration() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public float getProgress() {
        return progress;
    }
}
