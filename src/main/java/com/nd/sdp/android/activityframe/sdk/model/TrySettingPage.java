/*
 * A trial page limit holding one long allow_value from the allow_value key. An absent key yields
 * 0, so a zero cannot be told apart from a missing key.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class TrySettingPage implements Serializable {
    @JsonProperty("allow_value")
    private long allowValue;

    public TrySettingPage() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getAllowValue() {
        return allowValue;
    }
}
