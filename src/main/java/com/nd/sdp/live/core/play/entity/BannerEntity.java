package com.nd.sdp.live.core.play.entity;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One banner of the live list pages (the login response's banner items): its title.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerEntity implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
