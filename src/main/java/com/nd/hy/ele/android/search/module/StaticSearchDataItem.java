/*
 * Holds one static search result item read from JSON, with most fields bound to snake_case keys by
 * @JsonProperty and reached through getters and setters named after those keys. getMobile_url()
 * and getDescription() turn null into an empty string. The class is Serializable, so an item can
 * be written out with Java serialization.
 */
package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure, and any field
 * change alters it for previously serialized copies.
 */
public class StaticSearchDataItem implements Serializable {
    public StaticSearchDataItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    /**
     * user_count is a primitive, so a missing key reads as 0 and there is no null state.
     */
    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public StaticSearchDataItemExtra getExtra() {
        return extra;
    }

    public void setExtra(StaticSearchDataItemExtra extra) {
        this.extra = extra;
    }

    public String getResource_type() {
        return resource_type;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    /**
     * Returns "" for a missing mobile_url, so callers can test it with isEmpty().
     */
    public String getMobile_url() {
        return mobile_url == null ? "" : mobile_url;
    }

    public void setMobile_url(String mobile_url) {
        this.mobile_url = mobile_url;
    }

    /**
     * Returns an empty string for a null description; originDesc is a separate field and has no
     * such null handling.
     */
    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getFts_content() {
        return fts_content;
    }

    public void setFts_content(String fts_content) {
        this.fts_content = fts_content;
    }

    public String getOriginDesc() {
        return originDesc;
    }

    public void setOriginDesc(String originDesc) {
        this.originDesc = originDesc;
    }

    @JsonProperty("cover_url")
    private String cover_url;
    @JsonProperty("user_count")
    private int user_count;
    @JsonProperty("web_url")
    private String web_url;
    @JsonProperty("extra")
    private StaticSearchDataItemExtra extra;
    @JsonProperty("resource_type")
    private String resource_type;
    @JsonProperty("mobile_url")
    private String mobile_url;
    @JsonProperty("description")
    private String description;
    @JsonProperty("title")
    private String title;
    @JsonProperty("unit_id")
    private String unit_id;
    private String fts_content;

    private String originDesc;
}
