package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One chat message of a replay's history.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplayMessageItems implements Serializable {
}
