package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A page of the user's gift profit records.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveProfitListEntity implements Serializable {
}
