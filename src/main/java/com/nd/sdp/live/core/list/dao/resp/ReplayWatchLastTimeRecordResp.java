package com.nd.sdp.live.core.list.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

/**
 * Where the user last stopped watching a replay.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplayWatchLastTimeRecordResp extends MarsNetEntity {
    public int watch_time;
}
