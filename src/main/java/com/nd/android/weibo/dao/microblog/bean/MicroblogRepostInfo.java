package com.nd.android.weibo.dao.microblog.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;

import java.util.List;

/**
 * A forward of a microblog: the forwarded microblog's id, the comment, scope, who may or may not read it, place and client.
 */
public class MicroblogRepostInfo extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String id;
    @JsonProperty("content")
    private String content;
    @JsonProperty("scope_type")
    private String scopeType;
    @JsonProperty("scope_id")
    private String scopeId;
    @JsonProperty("source")
    private String source;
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

    @JsonProperty("publish_type")
    private int publishType;
    @JsonProperty("addition")
    private String mAddition;

    public int getPublishType() {
        return publishType;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public String getmAddition() {
        return mAddition;
    }

    public void setmAddition(String addition) {
        this.mAddition = addition;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

}
