package com.nd.android.weibo.dao.microblog.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;

import java.util.List;

/**
 * A microblog to publish: content, the hidden part of a secret one, attachments, scope, who may or may not read it, where it was written and the client it came from.
 */
public class MicroblogPublishInfo extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("content")
    private String content;
    @JsonProperty("category")
    private String category;
    @JsonProperty("addition")
    private String addition;
    @JsonProperty("image")
    private String imageList;
    @JsonProperty("audio_id")
    private String audioId;
    @JsonProperty("video_id")
    private String videoId;
    @JsonProperty("vote_id")
    private String voteId;
    @JsonProperty("scope_type")
    private String scopeType;
    @JsonProperty("scope_id")
    private String scopeId;
    @JsonProperty("source")
    private String source;
    @JsonProperty("publish_type")
    private int publishType;
    @JsonProperty("permit_uids")
    private List<Long> permitUids;
    @JsonProperty("forbid_uids")
    private List<Long> forbidtUids;
    @JsonProperty("address")
    private String adderss;
    @JsonProperty("city")
    private String city;
    @JsonProperty("latitude")
    private String latitude;
    @JsonProperty("longitude")
    private String longtitude;
    @JsonProperty("reward")
    private Reward reward;
    @JsonProperty("cipher")
    private String cipher;
    @JsonProperty("visibility")
    private String visibility;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getScopeType() {
        return scopeType;
    }

    public void setScopeType(String scopeType) {
        this.scopeType = scopeType;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getPublishType() {
        return publishType;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public List<Long> getPermitUids() {
        return permitUids;
    }

    public void setPermitUids(List<Long> permitUids) {
        this.permitUids = permitUids;
    }

    public List<Long> getForbidtUids() {
        return forbidtUids;
    }

    public void setForbidtUids(List<Long> forbidtUids) {
        this.forbidtUids = forbidtUids;
    }

    public String getAdderss() {
        return adderss;
    }

    public void setAdderss(String adderss) {
        this.adderss = adderss;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(String longtitude) {
        this.longtitude = longtitude;
    }

    public Reward getReward() {
        return reward;
    }

    public void setReward(Reward reward) {
        this.reward = reward;
    }

    /** The hidden part of a secret microblog (MicroBlogCipher as JSON). */
    public String getCipher() {
        return cipher;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    /** How the hidden part is unlocked (MicroblogVisibility as JSON). */
    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }
}
