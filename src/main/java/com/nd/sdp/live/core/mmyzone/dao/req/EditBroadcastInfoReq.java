/*
 * Jackson request body for editing a live broadcast, with each field mapped to a snake_case JSON
 * key and unknown keys skipped when reading. banner_local_path is marked @JsonIgnore, so it is
 * never written to or read from JSON and only holds a local banner path on the client. The long
 * fields are primitives, so any of them left unset goes out as 0 rather than being left out.
 */
package com.nd.sdp.live.core.mmyzone.dao.req;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 编辑直播时request实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class EditBroadcastInfoReq implements Serializable {

    @JsonProperty(value = "name")
    private String name;                  //直播名称

    /**
     * Primitive long, so an edit request that never sets a category still sends catalog_id 0.
     */
    @JsonProperty(value = "catalog_id")
    private long catalog_id;        //直播类别ID

    @JsonProperty(value = "presenter")
    private String presenter;       //讲师真实姓名

    @JsonProperty(value = "summary")
    private String summary;         //直播摘要

    @JsonProperty(value = "banner_id")         //banner id
    private String banner_id;

    /**
     * Sent as a number rather than a boolean; the allowed values are decided by the server.
     */
    @JsonProperty(value = "if_guest")
    private long if_guest;          //是否开启中间页面

    @JsonProperty(value = "if_video")
    private long if_video;          //是否开启回看

    /**
     * Excluded from the JSON in both directions, so the server never sees this value and a parsed
     * instance always has it null.
     */
    @JsonIgnore
    private String banner_local_path;

    public String getName() {
        return name;
    }

    public long getCatalog_id() {
        return catalog_id;
    }

    public String getPresenter() {
        return presenter;
    }

    public String getSummary() {
        return summary;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public long getIf_guest() {
        return if_guest;
    }

    public long getIf_video() {
        return if_video;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCatalog_id(long catalog_id) {
        this.catalog_id = catalog_id;
    }

    public void setPresenter(String presenter) {
        this.presenter = presenter;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public void setIf_guest(long if_guest) {
        this.if_guest = if_guest;
    }

    public void setIf_video(long if_video) {
        this.if_video = if_video;
    }

    public void setBanner_local_path(String bannerLocalPath) {
        this.banner_local_path = bannerLocalPath;
    }

    public String getBanner_local_path() {
        return banner_local_path;
    }
}
