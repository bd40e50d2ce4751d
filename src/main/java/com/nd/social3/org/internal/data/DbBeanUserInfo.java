package com.nd.social3.org.internal.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A user in the local organization database (table "user").
 */
@DatabaseTable(tableName = "user")
public class DbBeanUserInfo {

    @DatabaseField(columnName = "user_id", id = true)
    private long mUid;
    @DatabaseField(columnName = "org_id")
    private long mOrgId;
    @DatabaseField(columnName = "real_name")
    private String mRealName;
    @DatabaseField(columnName = "real_name_py")
    private String mRealNamePy;
    @DatabaseField(columnName = "real_name_pinyin")
    private String mRealNamePinyin;
    @DatabaseField(columnName = "nick_name")
    private String mNickName;
    @DatabaseField(columnName = "nick_name_py")
    private String mNickNamePy;
    @DatabaseField(columnName = "nick_name_pinyin")
    private String mNickNamePinyin;
    @DatabaseField(columnName = "org_user_code")
    private String mOrgUserCode;
    @DatabaseField(columnName = "country_code")
    private String mCountryCode;
    @DatabaseField(columnName = "mobile")
    private String mMobile;
    @DatabaseField(columnName = "email")
    private String mEmail;
    @DatabaseField(columnName = "passport")
    private String mPassport;
    @DatabaseField(columnName = "telephone")
    private String mTelephone;
    @DatabaseField(columnName = "id_card")
    private String mIdCard;
    @DatabaseField(columnName = "birthday")
    private String mBirthday;
    @DatabaseField(columnName = "gender")
    private int mGender;
    @DatabaseField(columnName = "is_enable")
    private int mIsEnable;
    @DatabaseField(columnName = "tag_ids")
    private String mTagIds;
    @DatabaseField(columnName = "update_time")
    private long mUpdateTime;

    /** Extended information, as JSON text. */
    @DatabaseField(columnName = "ext_info")
    private String mExtInfo;

    public DbBeanUserInfo() {
    }

    /**
     * The extended information; empty when none is stored.
     */
    public java.util.Map<String, Object> getExtInfo() {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        if (mExtInfo != null && !mExtInfo.isEmpty()) {
            try {
                org.json.JSONObject json = new org.json.JSONObject(mExtInfo);
                java.util.Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, json.opt(key));
                }
            } catch (org.json.JSONException e) {
                // unreadable ext info counts as empty
            }
        }
        return map;
    }

    /**
     * Merges the given values into the extended information.
     */
    public void updateExtInfo(java.util.Map<String, Object> extInfo) {
        java.util.Map<String, Object> map = getExtInfo();
        if (extInfo != null) {
            map.putAll(extInfo);
        }
        mExtInfo = new org.json.JSONObject(map).toString();
    }

    public long getUid() {
        return mUid;
    }

    public void setUid(long value) {
        mUid = value;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public void setOrgId(long value) {
        mOrgId = value;
    }

    public String getRealName() {
        return mRealName;
    }

    public void setRealName(String value) {
        mRealName = value;
    }

    public String getRealNamePy() {
        return mRealNamePy;
    }

    public void setRealNamePy(String value) {
        mRealNamePy = value;
    }

    public String getRealNamePinyin() {
        return mRealNamePinyin;
    }

    public void setRealNamePinyin(String value) {
        mRealNamePinyin = value;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String value) {
        mNickName = value;
    }

    public String getNickNamePy() {
        return mNickNamePy;
    }

    public void setNickNamePy(String value) {
        mNickNamePy = value;
    }

    public String getNickNamePinyin() {
        return mNickNamePinyin;
    }

    public void setNickNamePinyin(String value) {
        mNickNamePinyin = value;
    }

    public String getOrgUserCode() {
        return mOrgUserCode;
    }

    public void setOrgUserCode(String value) {
        mOrgUserCode = value;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String value) {
        mCountryCode = value;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String value) {
        mMobile = value;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String value) {
        mEmail = value;
    }

    public String getPassport() {
        return mPassport;
    }

    public void setPassport(String value) {
        mPassport = value;
    }

    public String getTelephone() {
        return mTelephone;
    }

    public void setTelephone(String value) {
        mTelephone = value;
    }

    public String getIdCard() {
        return mIdCard;
    }

    public void setIdCard(String value) {
        mIdCard = value;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public void setBirthday(String value) {
        mBirthday = value;
    }

    public int getGender() {
        return mGender;
    }

    public void setGender(int value) {
        mGender = value;
    }

    public int getIsEnable() {
        return mIsEnable;
    }

    public void setIsEnable(int value) {
        mIsEnable = value;
    }

    public String getTagIds() {
        return mTagIds;
    }

    public void setTagIds(String value) {
        mTagIds = value;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long value) {
        mUpdateTime = value;
    }
}
