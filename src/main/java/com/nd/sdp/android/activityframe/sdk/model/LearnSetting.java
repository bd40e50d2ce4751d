/*
 * Learning permissions stored as two booleans read from allow_resource_download and
 * allow_video_fast. Because both are primitives, a missing key yields false, so a permission the
 * JSON omits counts as off. The class provides only getters.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class LearnSetting implements Serializable {
    @JsonProperty("allow_resource_download")
    private boolean allowResourceDownLoad;
    @JsonProperty("allow_video_fast")
    private boolean allowVideoFast;

    public LearnSetting() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public boolean isAllowVideoFast() {
        return allowVideoFast;
    }

    public boolean isAllowResourceDownLoad() {
        return allowResourceDownLoad;
    }
}
