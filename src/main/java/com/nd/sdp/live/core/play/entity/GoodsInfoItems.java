package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One gift (goods) of the live shop.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsInfoItems implements Serializable {
}
