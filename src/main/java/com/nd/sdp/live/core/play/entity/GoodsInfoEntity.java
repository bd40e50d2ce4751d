package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The gifts (goods) the live shop offers for a broadcast.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsInfoEntity implements Serializable {
}
