package com.nd.module_cloudalbum.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A banner of a pilot (series) album: its picture and banner image, when it is issued and expires,
 * and its state on this device (kept in the pilot banner table).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PilotBanner implements Serializable {

    @JsonProperty("pilot_banner_id")
    private String pilotBannerId;

    @JsonProperty("pilot_album_id")
    private String pilotAlbumId;

    @JsonProperty("image")
    private Image image;

    @JsonProperty("banner")
    private Image banner;

    @JsonProperty("issue_at")
    private String issueAt;

    @JsonProperty("expire_at")
    private String expireAt;

    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("status")
    private int status;

    public String getPilotBannerId() {
        return pilotBannerId;
    }

    public void setPilotBannerId(String pilotBannerId) {
        this.pilotBannerId = pilotBannerId;
    }

    public String getPilotAlbumId() {
        return pilotAlbumId;
    }

    public void setPilotAlbumId(String pilotAlbumId) {
        this.pilotAlbumId = pilotAlbumId;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Image getBanner() {
        return banner;
    }

    public void setBanner(Image banner) {
        this.banner = banner;
    }

    public String getIssueAt() {
        return issueAt;
    }

    public void setIssueAt(String issueAt) {
        this.issueAt = issueAt;
    }

    public String getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
