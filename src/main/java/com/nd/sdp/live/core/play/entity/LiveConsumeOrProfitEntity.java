package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The user's e-money consumption or gift profit total, as the gift order and profit services give it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveConsumeOrProfitEntity implements Serializable {
}
