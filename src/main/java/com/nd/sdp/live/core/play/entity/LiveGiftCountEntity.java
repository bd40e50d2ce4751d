package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The gift count of a broadcast as the live server gives it (the play page's gift counter shows it).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveGiftCountEntity implements Serializable {
}
