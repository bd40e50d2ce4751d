package com.nd.sdp.live.core.play.entity;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One live time slot of the org config (live_slot_times): its order (0 all day, 1 morning,
 * 2 afternoon) and its start and end hours.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class SlotTimes {
    @JsonProperty("order")
    private int order;
    @JsonProperty("start")
    private long start;
    @JsonProperty("end")
    private long end;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
