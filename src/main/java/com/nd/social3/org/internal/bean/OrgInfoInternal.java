/*
 * Models one organisation record. Jackson binds its JSON keys straight to the annotated fields,
 * ignoring getters, setters and unknown keys, and the OrgInfo getters return those fields as
 * stored. A few setters let other code build or patch an instance: id, name, node type, both
 * pinyin forms, tag ids and update time. Relations are held as concrete OrgRelationInternal
 * objects for deserialisation and exposed through the OrgRelation interface.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgRelation;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;
import java.sql.Date;
import java.util.List;
import java.util.Map;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgInfoInternal implements OrgInfo {

    public OrgInfoInternal() {
        if (false) System.out.println(ImAppFix.class);
    }

	@JsonProperty("org_id")
	private long mOrgId;
	@JsonProperty("org_name")
	private String mOrgName;
	@JsonProperty("org_code")
	private String mOrgCode;
	@JsonProperty("contact")
	private String mContact;
	@JsonProperty("mobile")
	private String mMobile;
	@JsonProperty("website")
	private String mWebsite;
	@JsonProperty("address")
	private String mAddress;
	@JsonProperty("longitude")
	private String mLongitude;
	@JsonProperty("latitude")
	private String mLatitude;
	@JsonProperty("org_identity")
	private String mOrgIdentity;
	@JsonProperty("org_name_py")
	private String mOrgNamePy;
	@JsonProperty("org_name_pinyin")
	private String mOrgNamePinyin;
	/**
	 * Left null when ext_info is absent, unlike NodeInfoInternal, which starts with an empty map.
	 */
	@JsonProperty("ext_info")
	private Map<String, Object> mExtInfo;
	@JsonProperty("node_type")
	private String mNodeType;
	@JsonProperty("user_amount")
	private int mUserAmount;
	/**
	 * Held as an int here, whereas NodeInfoInternal keeps person_join_type as a String.
	 */
	@JsonProperty("person_join_type")
	private int mPersonJoinType;
	@JsonProperty("org_relation")
	private List<OrgRelationInternal> mOrgRelation;
	@JsonProperty("tag_ids")
	private List<Long> mTagIds;
	/**
	 * This is java.sql.Date, per the import, and getUpdateTime and setUpdateTime use that type.
	 */
	@JsonProperty("update_time")
	private Date mUpdateTime;
	
	public List<Long> getTagIds() {
		// Returns the stored list, not a copy; it is null when tag_ids was absent.
		return mTagIds;
	}

	public void setTagIds(List<Long> tagIds) {
		// Stores the caller's list by reference.
		this.mTagIds = tagIds;
	}

	public Date getUpdateTime() {
		return mUpdateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.mUpdateTime = updateTime;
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
	
	@Override
	public String getOrgIdentity() {
		return mOrgIdentity;
	}

	@Override
	public String getContact() {
		return mContact;
	}

	@Override
	public String getMobile() {
		return mMobile;
	}

	@Override
	public String getWebsite() {
		return mWebsite;
	}
	
	@Override
	public String getAreaCode() {
		// No field backs this, so every instance returns an empty string.
		return "";
	}

	@Override
	public String getAddress() {
		return mAddress;
	}

	@Override
	public String getLongitude() {
		return mLongitude;
	}

	@Override
	public String getLatitude() {
		return mLatitude;
	}
	
	@Override
	public int getPersonJoinType() {
		return mPersonJoinType;
	}

	@Override
	public Map<String, Object> getExtInfo() {
		// Returns the live map, or null if none was bound.
		return mExtInfo;
	}

	@Override
	public List<? extends OrgRelation> getOrgRelation() {
		// Returns the mOrgRelation object itself; the wildcard type blocks adding elements but not
		// removing them.
		return mOrgRelation;
	}
	
	@Override
	public String getNodeType() {
		return mNodeType;
	}

	@Override
	public String getOrgCode() {
		return mOrgCode;
	}

	@Override
	public int getUserAmount() {
		// Set only from user_amount, since no setter here changes it.
		return mUserAmount;
	}

	public void setOrgId(long orgId) {
		this.mOrgId = orgId;
	}

	public void setOrgName(String orgName) {
		this.mOrgName = orgName;
	}
	
	public void setNodeType(String mNodeType) {
		this.mNodeType = mNodeType;
	}

	public void setOrgNamePy(String orgNamePy) {
		this.mOrgNamePy = orgNamePy;
	}

	public void setOrgNamePinyin(String orgNamePinyin) {
		this.mOrgNamePinyin = orgNamePinyin;
	}

	public String toString() {
		// Falls back to Object.toString when Util.obj2json throws IOException.
		try {
			return Util.obj2json(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return super.toString();
	}
}
