/*
 * Trial settings made of an enable flag plus optional duration and page limits, parsed from the
 * enable, duration and page keys. A missing enable reads as false, and a missing duration or page
 * reads as null, so both nested limits need a null check.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class TrySetting implements Serializable {
    @JsonProperty("enable")
    private boolean enable;
    @JsonProperty("duration")
    private TrySettingDuration duration;
    @JsonProperty("page")
    private TrySettingPage page;

    public TrySetting() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public TrySettingDuration getDuration() {
        return duration;
    }

    public boolean isEnable() {
        return enable;
    }

    public TrySettingPage getPage() {
        return page;
    }
}
