package com.nd.sdp.live.core.list.bean;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.play.entity.BannerEntity;

import java.util.List;

/**
 * The login response's banner list.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerEntityList {
    @JsonProperty("items")
    public List<BannerEntity> items;
}
