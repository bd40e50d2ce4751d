package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One gift profit record of the user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveProfitListItems implements Serializable {
}
