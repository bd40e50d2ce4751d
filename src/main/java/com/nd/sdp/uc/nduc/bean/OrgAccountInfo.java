/*
 * Carries one user's account within an organization: the organization's code, name and type, the
 * node, the user and org ids, and contact fields. All of these are plain settable fields. The
 * class is Serializable, so the whole record can pass through Java serialization. getDisplayName
 * derives the single label shown for the account from the name and contact fields.
 */
package com.nd.sdp.uc.nduc.bean;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class OrgAccountInfo implements Serializable {
    private String mOrgCode;
    private String mOrgTypeName;
    private String mRealName;
    private String mAccount101;
    /**
     * The numeric ids, including mUserId and mNodeId, stay 0 until set.
     */
    private long mOrgId;
    private long mUserId;
    private String mNickName;
    private String mOrgUserCode;
    private String mOrgName;
    private String mMobile;
    private String mEmail;
    private String mNodeName;
    private long mNodeId;

    public OrgAccountInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public void setOrgCode(String orgCode) {
        mOrgCode = orgCode;
    }

    public String getOrgTypeName() {
        return mOrgTypeName;
    }

    public void setOrgTypeName(String orgTypeName) {
        mOrgTypeName = orgTypeName;
    }

    public String getRealName() {
        return mRealName;
    }

    public void setRealName(String realName) {
        mRealName = realName;
    }

    public String getAccount101() {
        return mAccount101;
    }

    public void setAccount101(String account101) {
        mAccount101 = account101;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public void setOrgId(long orgId) {
        mOrgId = orgId;
    }

    public long getUserId() {
        return mUserId;
    }

    public void setUserId(long userId) {
        mUserId = userId;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public String getOrgUserCode() {
        return mOrgUserCode;
    }

    public void setOrgUserCode(String orgUserCode) {
        mOrgUserCode = orgUserCode;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public void setOrgName(String orgName) {
        mOrgName = orgName;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getNodeName() {
        return mNodeName;
    }

    public void setNodeName(String nodeName) {
        mNodeName = nodeName;
    }

    public long getNodeId() {
        return mNodeId;
    }

    public void setNodeId(long nodeId) {
        mNodeId = nodeId;
    }

    /**
     * Picks the first of nickname, real name, mobile and email that TextUtils.isEmpty accepts as
     * non-empty, so both null and "" are skipped. For example, with a null nickname and a real
     * name set, the real name is returned even if mobile and email are also set. When all four
     * fields are null or empty, the result is an empty string, never null.
     */
    public String getDisplayName() {
        String title = "";
        if (!TextUtils.isEmpty(mNickName)) {
            title = mNickName;
        } else if (!TextUtils.isEmpty(mRealName)) {
            title = mRealName;
        } else if (!TextUtils.isEmpty(mMobile)) {
            title = mMobile;
        } else if (!TextUtils.isEmpty(mEmail)) {
            title = mEmail;
        }
        return title;
    }
}
