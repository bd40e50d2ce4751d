package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An anchor of the follow lists.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SimpleAnchor {

}
