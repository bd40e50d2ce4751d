package com.nd.android.forum.dao.section.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

import java.util.List;

/**
 * JSON body describing a section to be created (scope, name, creator, managers, category, image,
 * tags, introduction), sent to ask the forum what creating it needs.
 */
public class ForumSectionCreateInfo extends ForumBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("scope_id")
    private String mScopeId;

    @JsonProperty("scope_type")
    private String mScopeType;

    @JsonProperty("name")
    private String mName;

    @JsonProperty("uid")
    private long mUid;

    @JsonProperty("mng_uids")
    private List<Long> mMngUids;

    @JsonProperty("category")
    private String mCategory;

    @JsonProperty("image_id")
    private String mImageId;

    @JsonProperty("addition")
    private String mAddition;

    @JsonProperty("tag_list")
    private String mTagList;

    @JsonProperty("intro")
    private String mIntro;

    public void setScopeId(String scopeId) {
        mScopeId = scopeId;
    }

    public void setScopeType(String scopeType) {
        mScopeType = scopeType;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public void setMngUids(List<Long> mngUids) {
        mMngUids = mngUids;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public void setImageId(String imageId) {
        mImageId = imageId;
    }

    public void setAddition(String addition) {
        mAddition = addition;
    }

    public void setTagList(String tagList) {
        mTagList = tagList;
    }

    public void setIntro(String intro) {
        mIntro = intro;
    }
}
