package com.torsavio.chatroom.core.im.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Icon JSON of a gift: {"thumbnail": url, "origin": url, "animation": url}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveNewRewardMessageGiftIcon {

    @JsonProperty("thumbnail")
    private String thumbnail;

    @JsonProperty("origin")
    private String origin;

    @JsonProperty("animation")
    private String animation;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getAnimation() {
        return animation;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }
}
