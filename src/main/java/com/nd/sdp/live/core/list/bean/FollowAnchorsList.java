package com.nd.sdp.live.core.list.bean;

import com.nd.sdp.live.core.play.entity.SimpleAnchor;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A page of anchors (followed anchors, fans).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowAnchorsList {
    public List<SimpleAnchor> items;
}
