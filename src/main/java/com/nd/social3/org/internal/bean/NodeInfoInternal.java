/*
 * Represents one organisation tree node, filled either by Jackson from JSON or by one of two
 * positional constructors. Jackson binds only the annotated fields, so mInstId and mObjId are set
 * only by the fourteen-argument constructor. Extension data lives in one mutable map;
 * updateExtInfo merges into it and getExtInfo hands it out directly. toString serialises the bound
 * state through Util.obj2json.
 */
package com.nd.social3.org.internal.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;
import java.sql.Date;
import java.util.HashMap;
import java.util.Map;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class NodeInfoInternal implements NodeInfo {
	
	public NodeInfoInternal(){
		// Jackson uses this constructor; mExtInfo keeps its initial empty HashMap until JSON or
		// updateExtInfo supplies entries.
		if (false) System.out.println(ImAppFix.class);
	}
	
	/**
	 * Ten-argument form. It stores ext_info by reference and replaces the empty HashMap, so a null
	 * argument leaves mExtInfo null and later edits to the caller's map show through getExtInfo.
	 * It leaves mInstId, mObjId, mNodeAlias, mTypeCode and mOrgCode at their defaults.
	 */
	public NodeInfoInternal(long id, long parentId, String name, String type, int isOrg, String pinyin, String pinyincode, int seq, Map<String, Object> ext_info, long org_id){
		mNodeId = id;
		mParentId = parentId;
		mNodeName = name;
		mNodeType = type;
		mIsOrg = isOrg;
		// pinyin goes to mNodeNamePy, and pinyincode goes to mNodeNamePinyin.
		mNodeNamePy = pinyin;
		mNodeNamePinyin = pinyincode;
		mSeq = seq;
		mExtInfo = ext_info;
		mOrgId = org_id;
	}
	
	/**
	 * Fourteen-argument form; it does not set mOrgId, which stays 0 until setOrgId is called.
	 */
	public NodeInfoInternal(long id, long inistId, long parentId, long objId, String name, String alias, String pinyinCode, String pinyin, Map<String, Object> ext_info, long seq, String type, String code, int isOrg, String orgCode){
        mNodeId = id;
		mInstId = inistId;
		mParentId = parentId;
		mObjId = objId;
		mNodeName = name;
		mNodeAlias = alias;
		// By position, pinyinCode fills mNodeNamePy and pinyin fills mNodeNamePinyin.
		mNodeNamePy = pinyinCode;
		mNodeNamePinyin = pinyin;
		mSeq = seq;
		// Copies ext_info into the map created by the field initializer, so later edits to the
		// caller's map do not reach this node; ext_info must not be null, since putAll reads its
		// size.
		mExtInfo.clear();
		mExtInfo.putAll(ext_info);
		mNodeType = type;
		mTypeCode = code;
		mIsOrg = isOrg;
		mOrgCode = orgCode;
	}
	
	@JsonProperty("ext_info")
	private Map<String, Object> mExtInfo = new HashMap<String, Object>();//节点扩展信息
	/**
	 * Private with no JsonProperty, so under the default field visibility JSON does not fill it;
	 * mObjId below is in the same position.
	 */
	@Deprecated
	private long mInstId;
	@JsonProperty("node_id")
	private long mNodeId;
	@Deprecated
	@JsonProperty("parent_id")
	private long mParentId;
	@SuppressWarnings("unused")
	@Deprecated
	private long mObjId;
	@JsonProperty("node_name")
	private String mNodeName;
	@Deprecated
	@JsonProperty("node_alias")
	private String mNodeAlias;
	@JsonProperty("node_name_py")
	private String mNodeNamePy;	
	@JsonProperty("node_name_pinyin")
	private String mNodeNamePinyin;
	/**
	 * Stored as a long; the ten-argument constructor widens its int seq into it.
	 */
	@JsonProperty("seq")
	private long mSeq;
	@JsonProperty("node_type")
	private String mNodeType;
	@JsonProperty("type_code")
	@Deprecated
	private String mTypeCode;
	/**
	 * Held as an int and returned by both isOrg and getIsOrg.
	 */
	@JsonProperty("is_org")
	private int mIsOrg;
	@JsonProperty("org_code")
	private String mOrgCode;
	@JsonProperty("user_amount")
	private int mUserAmount;
	/**
	 * This is java.sql.Date, per the import, so getUpdateTime returns that type rather than
	 * java.util.Date.
	 */
	@JsonProperty("update_time")
	private Date mUpdateTime;
	@JsonProperty("person_join_type")
	private String mPersonJoinType;
	@JsonProperty("org_id")
	private long mOrgId;

	@Override
	public long getInstId() {
		return mInstId;
	}

	@Override
	public long getNodeId() {
		return mNodeId;
	}
	
	@Deprecated
	@Override
	public long getParentId() {
		return mParentId;
	}
	
	@Deprecated
	@Override
	public long getObjId() {
		return mObjId;
	}
	
	@Override
	public String getNodeName() {
		return mNodeName;
	}
	
	@Override
	public String getNodeAlias() {
		// Falls back to mOrgCode when the alias is null or empty; for example, alias "" with org
		// code "A01" returns "A01", and if both are unset the result is null.
		return TextUtils.isEmpty(mNodeAlias)?mOrgCode:mNodeAlias;
	}
	
	@Override
	public String getTypeCode() {
		return mTypeCode;
	}

	@Override
	public String getNodeType() {
		return mNodeType;
	}
	
	@Override
	public int isOrg(){
		return mIsOrg;
	}

	@Override
	public String getNodeNamePy() {
		return mNodeNamePy;
	}
	

	@Override
	public String getNodeNamePinyin() {
		return mNodeNamePinyin;
	}
	
	@Override
	public long getSeq() {
		return mSeq;
	}

	@Override
	public Map<String, Object> getExtInfo() {
		// Returns the live map, not a copy, so changes made by callers alter this node's extension
		// data.
		return mExtInfo;
	}
	
	@Override
	public long getOrgId() {
		return mOrgId;
	}

	public int getIsOrg() {
		return mIsOrg;
	}

	public void setOrgId(long mOrgId) {
		this.mOrgId = mOrgId;
	}

	public void updateExtInfo(Map<String, Object> extinfo){
		// A null or empty map leaves the data unchanged; otherwise incoming entries overwrite
		// values under equal keys. mExtInfo itself must be non-null at this point.
		if(extinfo != null && !extinfo.isEmpty()){
			mExtInfo.putAll(extinfo);
		}
	}
	
	public Date getUpdateTime() {
		return mUpdateTime;
	}
	
	public int getUserAmount(){
		return mUserAmount;
	}
	public void setUserAmount(int userAmount){
		mUserAmount = userAmount;
	}

	public String toString() {
		// Falls back to Object.toString only when Util.obj2json throws IOException.
		try {
			return Util.obj2json(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return super.toString();
	}
}
