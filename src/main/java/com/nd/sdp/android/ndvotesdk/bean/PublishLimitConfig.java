/*
 * Holds one publishing-limit entry read from JSON. Jackson fills the private fields through their
 * @JsonProperty names and only getters expose them, so values come from deserialization or stay at
 * defaults (0 or null).
 */
package com.nd.sdp.android.ndvotesdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PublishLimitConfig {

    @JsonProperty("user_id")
    private long uid;

    @JsonProperty("limit_type")
    private int limitType;

    /**
     * Start and end times stay raw strings; nothing here parses them or checks that start precedes
     * end.
     */
    @JsonProperty("limit_start_time")
    private String startTime;

    @JsonProperty("limit_end_time")
    private String endTime;

    public PublishLimitConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getUid() {
        return uid;
    }

    public int getLimitType() {
        return limitType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
