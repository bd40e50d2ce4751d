package com.nd.sdp.live.core.list.bean;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A page of lives and replays of the search and recommendation lists.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveSearchList {
    public List<LiveSearchBean> items;
}
