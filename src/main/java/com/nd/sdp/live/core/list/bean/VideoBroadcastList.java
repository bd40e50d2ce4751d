package com.nd.sdp.live.core.list.bean;

import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A page of live broadcasts.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoBroadcastList {
    public List<VideoLiveBroadcast> items;
}
