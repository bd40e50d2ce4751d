/*
 * Carries the fields of a new forum reply, which ForumThreadDao.createThread sends as the POST
 * body. Each field has a getter and a setter with the same @JsonProperty name, so Jackson reads
 * and writes one JSON key per value. Fields left unset stay null, except source.
 */
package com.nd.android.forum.dao.thread.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;
import com.nd.android.forum.bean.geo.ForumGeographyInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ForumThreadParam extends ForumBaseType {

    private static final long serialVersionUID = 5607117804420986093L;

    @JsonProperty("post_id")
    private String mPostId;

    /**
     * The reply text travels under the JSON key article, not content.
     */
    @JsonProperty("article")
    private String mContent;

    /**
     * Held as a single string, not a list, and sent in whatever format the caller supplies.
     */
    @JsonProperty("image_list")
    private String mImageList;

    @JsonProperty("attach_id")
    private String mAttachId;

    @JsonProperty("content_category")
    private String mCategory;

    /**
     * Defaults to "Android" so every reply names its source unless setSource replaces it,
     * including with null.
     */
    @JsonProperty("source")
    private String mSource = "Android";

    /**
     * 地理信息
     */
    @JsonProperty("geo")
    private ForumGeographyInfo mGeo;

    /**
     * A free-form string sent as is; nothing in this class checks or parses it.
     */
    @JsonProperty("addition")
    private String mAddition;

    public ForumThreadParam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @JsonProperty("post_id")
    public String getPostId() {
        return mPostId;
    }

    @JsonProperty("post_id")
    public void setPostId(final String value) {
        mPostId = value;
    }

    @JsonProperty("article")
    public String getContent() {
        return mContent;
    }

    @JsonProperty("article")
    public void setContent(final String value) {
        mContent = value;
    }

    @JsonProperty("image_list")
    public String getImageList() {
        return mImageList;
    }

    @JsonProperty("image_list")
    public void setImageList(final String value) {
        mImageList = value;
    }

    @JsonProperty("attach_id")
    public String getAttachId() {
        return mAttachId;
    }

    @JsonProperty("attach_id")
    public void setAttachId(final String value) {
        mAttachId = value;
    }

    @JsonProperty("content_category")
    public String getCategory() {
        return mCategory;
    }

    @JsonProperty("content_category")
    public void setCategory(final String value) {
        this.mCategory = value;
    }

    @JsonProperty("source")
    public String getSource() {
        return mSource;
    }

    @JsonProperty("source")
    public void setSource(final String value) {
        mSource = value;
    }

    @JsonProperty("geo")
    public ForumGeographyInfo getGeo() {
        return mGeo;
    }

    @JsonProperty("geo")
    public void setGeo(ForumGeographyInfo forumGeographyInfo) {
        mGeo = forumGeographyInfo;
    }

    @JsonProperty("addition")
    public String getAddition() {
        return mAddition;
    }

    @JsonProperty("addition")
    public void setAddition(String addtion) {
        this.mAddition = addtion;
    }
}
