/*
 * Holds two optional completion rules, a duration rule and a page rule, parsed from the duration
 * and page keys. Either getter returns null when its key is absent, so callers check each rule
 * separately.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class CompleteSetting implements Serializable {
    @JsonProperty("duration")
    private CompleteSettingDuration duration;
    @JsonProperty("page")
    private CompleteSettingPage page;

    public CompleteSetting() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public CompleteSettingDuration getDuration() {
        return duration;
    }

    public CompleteSettingPage getPage() {
        return page;
    }

}
