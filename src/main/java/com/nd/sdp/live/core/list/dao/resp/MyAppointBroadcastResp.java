package com.nd.sdp.live.core.list.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

import java.util.List;

/**
 * The broadcasts the user has booked (appointed), as the live server lists them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyAppointBroadcastResp {
    public List<VideoLiveBroadcast> items;

    public List<VideoLiveBroadcast> getItems() {
        return items;
    }
}
