package com.nd.sdp.live.core.list.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

/**
 * The exam of a live broadcast now: its id and status.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BroadcastExamResp extends MarsNetEntity {
    private String exam_id;
    private int status;

    public String getExam_id() {
        return exam_id;
    }

    public int getStatus() {
        return status;
    }
}
