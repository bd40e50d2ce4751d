package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One gift consumption record of the user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveConsumeListItems implements Serializable {
}
