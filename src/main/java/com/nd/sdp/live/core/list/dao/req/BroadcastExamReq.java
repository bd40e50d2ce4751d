package com.nd.sdp.live.core.list.dao.req;

/**
 * The query for a live's current exam: the live's id (its bid and session joined).
 */
public class BroadcastExamReq {
    private final String liveId;

    public BroadcastExamReq(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveId() {
        return liveId;
    }
}
