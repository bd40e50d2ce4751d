/*
 * Models an organization record whose annotated private fields Jackson fills from a server JSON
 * object, ignoring unknown keys and leaving getters and setters out of auto-detection. A second
 * constructor builds a placeholder organization from only an id, flagged through isMockData so
 * callers can tell it apart from parsed data. The getters serve the Org interface, and toString
 * writes the entity back out as JSON through JsonUtil. UserInternal embeds one of these under
 * org_info.
 */
package com.nd.uc.account.internal.bean.entity;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.internal.bean.interfaces.Entity;
import com.nd.uc.account.internal.bean.serialize.ServiceTimeDeserialize;
import com.nd.uc.account.internal.bean.serialize.TagIdsDeserialize;
import com.nd.uc.account.internal.bean.serialize.TagIdsSerialize;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgInternal implements Org, Entity {

    @JsonProperty("address")
    private String mAddress;

    @JsonProperty("area_code_level_one")
    private String mAreaCodeLevelOne;

    @JsonProperty("area_code_level_three")
    private String mAreaCodeLevelThree;

    @JsonProperty("area_code_level_two")
    private String mAreaCodeLevelTwo;

    @JsonProperty("contact")
    private String mContact;

    @JsonProperty("ext_info")
    private Map<String, Object> mExtInfo;

    @JsonProperty("latitude")
    private String mLatitude;

    @JsonProperty("longitude")
    private String mLongitude;

    @JsonProperty("mobile")
    private String mMobile;

    @JsonProperty("nation_code")
    private String mNationCode;

    @JsonProperty("node_type")
    private String mNodeType;

    @JsonProperty("org_id")
    private long mOrgId;

    @JsonProperty("org_code")
    private String mOrgCode;

    @JsonProperty("org_identity")
    private String mOrgIdentity;

    @JsonProperty("org_name")
    private String mOrgName;

    @JsonProperty("org_name_pinyin")
    private String mOrgNamePinyin;

    @JsonProperty("org_name_py")
    private String mOrgNamePy;

    /**
     * Relation entries are read as OrgRelationInternal objects, and getOrgRelation hands out this
     * same list. The field stays null when org_relation is missing.
     */
    @JsonProperty("org_relation")
    private List<OrgRelationInternal> mOrgRelation;

    @JsonProperty("person_join_type")
    private int mPersonJoinType;

    @JsonIgnoreProperties
    private boolean mIsMockData;

    /**
     * tag_ids is held as a String, and reading and writing this key go through TagIdsDeserialize
     * and TagIdsSerialize rather than plain string mapping.
     */
    @JsonProperty("tag_ids")
    @JsonDeserialize(using = TagIdsDeserialize.class)
    @JsonSerialize(using = TagIdsSerialize.class)
    private String mTagIds;

    @JsonProperty("type_name")
    private String mTypeName;

    /**
     * update_time is read into a long through ServiceTimeDeserialize. No custom serializer is set
     * here, so writing uses Jackson's default handling for a long.
     */
    @JsonProperty("update_time")
    @JsonDeserialize(using = ServiceTimeDeserialize.class)
    private long mUpdateTime;

    @JsonProperty("website")
    private String mWebsite;

    /**
     * Used when Jackson builds the object. Every field keeps its Java default (null, 0 or false)
     * until the JSON supplies it, so mIsMockData is false for parsed records.
     */
    public OrgInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds a placeholder for an organization known only by id, with the name derived from it: id
     * 7 gives "Org7". It sets mIsMockData so isMockData reports true. Identifier, area and pinyin
     * strings become empty, while contact details, coordinates, website, type name, tag ids and
     * relations become null. Ext info gets an empty map, so here getExtInfo returns a map but
     * getOrgRelation returns null. mUpdateTime and mPersonJoinType stay 0.
     */
    public OrgInternal(long orgId) {
        mOrgId = orgId;
        mOrgName = "Org" + orgId;
        mIsMockData = true;

        mAddress = null;
        mAreaCodeLevelOne = "";
        mAreaCodeLevelTwo = "";
        mAreaCodeLevelThree = "";
        mContact = null;
        mExtInfo = new HashMap<>();
        mLatitude = null;
        mLongitude = null;
        mMobile = null;
        mNationCode = "";
        mNodeType = "";
        mOrgCode = "";
        mOrgIdentity = "";
        mOrgNamePinyin = "";
        mOrgNamePy = "";
        mOrgRelation = null;
        mTagIds = null;
        mTypeName = null;
        mWebsite = null;
    }

    public String getTagIds() {
        return mTagIds;
    }

    public void setTagIds(String tagIds) {
        mTagIds = tagIds;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        mUpdateTime = updateTime;
    }

    @Override
    public long getOrgId() {
        return mOrgId;
    }

    @Override
    public String getOrgName() {
        return mOrgName;
    }

    @Override
    public String getOrgNamePy() {
        return mOrgNamePy;
    }

    @Override
    public String getOrgNamePinyin() {
        return mOrgNamePinyin;
    }

    public String getOrgIdentity() {
        return mOrgIdentity;
    }

    public String getContact() {
        return mContact;
    }

    public String getMobile() {
        return mMobile;
    }

    public String getWebsite() {
        return mWebsite;
    }

    public String getAreaCode() {
        return "";
    }

    public String getAddress() {
        return mAddress;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public String getLatitude() {
        return mLatitude;
    }

    @Override
    public int getPersonJoinType() {
        return mPersonJoinType;
    }

    @Override
    public Map<String, Object> getExtInfo() {
        // Returns the stored map itself, not a copy, so a caller's changes show up in this entity.
        // It is null for a parsed org whose JSON lacks ext_info.
        return mExtInfo;
    }

    @Override
    public List<OrgRelationInternal> getOrgRelation() {
        return mOrgRelation;
    }

    @Override
    public String getNodeType() {
        return mNodeType;
    }

    @Override
    public String getTypeName() {
        return mTypeName;
    }

    @Override
    public String getOrgCode() {
        return mOrgCode;
    }

    @Override
    public String getAreaCodeLevelOne() {
        return mAreaCodeLevelOne;
    }

    @Override
    public String getAreaCodeLevelTwo() {
        return mAreaCodeLevelTwo;
    }

    @Override
    public String getAreaCodeLevelThree() {
        return mAreaCodeLevelThree;
    }

    @Override
    public String getNationCode() {
        return mNationCode;
    }

    @Override
    @NonNull
    public String toString() {
        try {
            // On IOException the stack trace is printed and Object's default form is returned,
            // which keeps the @NonNull promise.
            return JsonUtil.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return super.toString();
    }

    /**
     * The id-only constructor sets this to true; the constructor Jackson uses leaves it false.
     */
    @Override
    public boolean isMockData() {
        return mIsMockData;
    }
}
