/*
 * Login result carrying a token, a set of endpoint URL strings (watch, anchor, guest and replay,
 * each also in a read-only form, plus query and heart), the organisation config, banners, catalog
 * and products. Fields are public and Jackson-annotated, so they can be read directly or through
 * accessors; only the strings and config have getters and setters. getServiceTime derives the
 * server time from the nested config rather than from a field of its own.
 */
package com.nd.sdp.live.core.mmyzone.dao.resp;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.config.dao.resp.LiveCategoryRspEntity;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.list.bean.BannerEntityList;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class LoginResp extends MarsNetEntity {

    /**
     * Each URL pairs with a read-only variant further down; the two are separate keys and neither
     * falls back to the other.
     */
    @JsonProperty(value = "replay_url")
    public String replay_url;
    @JsonProperty(value = "query_url")
    public String query_url;
    @JsonProperty(value = "watch_readonly_url")
    public String watch_readonly_url;
    @JsonProperty(value = "heart_url")
    public String heart_url;
    /**
     * Read by whatever later requests need the session; this class only stores it.
     */
    @JsonProperty(value = "token")
    public String token;
    @JsonProperty(value = "anchor_url")
    public String anchor_url;
    @JsonProperty(value = "anchor_readonly_url")
    public String anchor_readonly_url;
    @JsonProperty(value = "watch_url")
    public String watch_url;
    @JsonProperty(value = "guest_readonly_url")
    public String guest_readonly_url;
    @JsonProperty(value = "guest_url")
    public String guest_url;
    @JsonProperty(value = "replay_readonly_url")
    public String replay_readonly_url;
    /**
     * Source of getServiceTime; when the key is missing this stays null and the server time reads
     * as 0.
     */
    @JsonProperty(value = "config")
    public OrgConfigResp config;
    /**
     * No accessor exists, so callers read this field directly.
     */
    @JsonProperty(value = "banner")
    public BannerEntityList banner;
    /**
     * Like banner, only reachable as a public field.
     */
    @JsonProperty(value = "catalog")
    public LiveCategoryRspEntity catalog;
    /**
     * Left null, not empty, when the response has no product key.
     */
    @JsonProperty(value = "product")
    public List<Product> product;

    public String getReplay_url() {
        return replay_url;
    }

    public void setReplay_url(String replay_url) {
        this.replay_url = replay_url;
    }

    public String getQuery_url() {
        return query_url;
    }

    public void setQuery_url(String query_url) {
        this.query_url = query_url;
    }

    public String getWatch_readonly_url() {
        return watch_readonly_url;
    }

    public void setWatch_readonly_url(String watch_readonly_url) {
        this.watch_readonly_url = watch_readonly_url;
    }

    public String getHeart_url() {
        return heart_url;
    }

    public void setHeart_url(String heart_url) {
        this.heart_url = heart_url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAnchor_url() {
        return anchor_url;
    }

    public void setAnchor_url(String anchor_url) {
        this.anchor_url = anchor_url;
    }

    public String getAnchor_readonly_url() {
        return anchor_readonly_url;
    }

    public void setAnchor_readonly_url(String anchor_readonly_url) {
        this.anchor_readonly_url = anchor_readonly_url;
    }

    public String getWatch_url() {
        return watch_url;
    }

    public void setWatch_url(String watch_url) {
        this.watch_url = watch_url;
    }

    public String getGuest_url() {
        return guest_url;
    }

    public void setGuest_url(String guest_url) {
        this.guest_url = guest_url;
    }

    public String getReplay_readonly_url() {
        return replay_readonly_url;
    }

    public void setReplay_readonly_url(String replay_readonly_url) {
        this.replay_readonly_url = replay_readonly_url;
    }

    public String getGuest_readonly_url() {
        return guest_readonly_url;
    }

    public void setGuest_readonly_url(String guest_readonly_url) {
        this.guest_readonly_url = guest_readonly_url;
    }

    public OrgConfigResp getConfig() {
        return config;
    }

    public void setConfig(OrgConfigResp config) {
        this.config = config;
    }

    /**
     * Returns 0 when config is null, so a missing config and a server time of 0 look the same. For
     * example, a login reply without a config key gives 0, and one whose config holds 1000 gives
     * 1000.
     */
    public long getServiceTime() {
        return config != null ? config.getServer_time() : 0;
    }
}
