/*
 * Holds a user's profile, organisation membership, contact details and extension maps, and exposes
 * them through UserInfo. Values come either from Jackson parsing JSON or from the all-arguments
 * constructor. Jackson reads and writes only the annotated private fields, skips unknown keys,
 * uses custom classes for the birthday, and builds node items as NodeItemInternal. The display
 * name, tag ids and org id can be changed afterwards through setters. Equality compares a fixed
 * set of profile fields, while the hash uses the user id alone, which equal objects always share.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.NodeItem;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.serialize.BirthTimeDeserialize;
import com.nd.social3.org.internal.serialize.BirthTimeSerialize;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfoInternal implements UserInfo {

    @JsonProperty("user_id")
    private long mUid;
    @JsonProperty("account_id")
    private long mAccountId;
    @JsonProperty("real_name")
    private String mRealName;
    @JsonProperty("real_name_py")
    private String mRealNamePy;
    @JsonProperty("real_name_pinyin")
    private String mRealNamePinyin;
    @JsonProperty("nick_name")
    private String mNickName;
    @JsonProperty("nick_name_py")
    private String mNicknamePy;
    @JsonProperty("nick_name_pinyin")
    private String mNickNamePinyin;
    @JsonProperty("org_user_code")
    private String mOrgUserCode;
    @JsonProperty("org_id")
    private long mOrgId;
    @JsonProperty("org_name")
    private String mOrgName;
    @JsonProperty("org_code")
    private String mOrgCode;

    @JsonProperty("avatar_source")
    private int mAvatarSource;
    @JsonProperty("avatar_data")
    private String mAvatarData;


    @JsonProperty("country_code")
    private String mCountryCode;
    @JsonProperty("mobile")
    private String mMobile;
    @JsonProperty("email")
    private String mEmail;
    @JsonProperty("telephone")
    private String mTelephone;
    @JsonProperty("passport")
    private String mPassport;
    @JsonProperty("id_card")
    private String mIdCard;
    /**
     * The birthday goes through the BirthTime serializer pair instead of Jackson's default Date
     * handling, unlike update_time below.
     */
    @JsonProperty("birthday")
    @JsonDeserialize(using = BirthTimeDeserialize.class)
    @JsonSerialize(using = BirthTimeSerialize.class)
    private Date mBirthday;
    @JsonProperty("gender")
    private int mGender;
    /**
     * NodeItem is an interface, so contentAs tells Jackson to build each list element as
     * NodeItemInternal.
     */
    @JsonProperty("node_items")
    @JsonDeserialize(contentAs = NodeItemInternal.class)
    private List<? extends NodeItem> mNodeItems;
    /**
     * Starts as an empty map for JSON parsing. The all-arguments constructor replaces it with
     * whatever map is passed, null included.
     */
    @JsonProperty("ext_info")
    private Map<String, Object> mExtInfo = new HashMap<String, Object>();

    /**
     * Starts empty, unless the JSON sets realm_ext_info to null.
     */
    @JsonProperty("realm_ext_info")
    private Map<String, Object> mRealmExtInfo = new HashMap<String, Object>();

    @JsonProperty("mobile_status")
    private int mMobileStatus;
    @JsonProperty("email_status")
    private int mEmailStatus;
    @JsonProperty("tag_ids")
    private List<Long> mTagIds;

    /**
     * Uses Jackson's default Date handling. The all-arguments constructor never sets it, so
     * objects built that way hold null here.
     */
    @JsonProperty("update_time")
    private Date mUpdateTime;

    @JsonProperty("avatar_dentry_id")
    private long mAvatarDentryId;
    @JsonProperty("is_deleted")
    private int mIsDeleted;

    @JsonProperty("is_enable")
    private int mIsEnable;

    /**
     * Has no annotation, and getters are not auto-detected, so the display name is never read from
     * or written to JSON. It is set only through setDisplayName.
     */
    private String displayName;

    public UserInfoInternal(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    /**
     * Builds a user without JSON. Tag ids, update time, avatar dentry id and the deleted and
     * enabled flags stay at null or 0, and the realm map keeps its empty start, so getSignature
     * returns an empty string for such objects.
     */
    public UserInfoInternal(long uid, long orgId, String orgName, String orgCode, long accountId
            , int avatarSource, String avatarData
            , String realName, String realNamePy, String realNamePinyin, String nickName, String nicknamePy
            , String nickNamePinyin, String orgUserCode, String countryCode, String mobile
            , String email, String telephone, String passport, String idCard, Date birthday, int gender
            , List<? extends NodeItem> nodeItems, Map<String, Object> extInfo
            , int mobileStatus, int emailStatus) {
        this.mUid = uid;
        this.mOrgId = orgId;
        this.mOrgName = orgName;
        this.mOrgCode = orgCode;

        this.mAccountId = accountId;

        this.mAvatarSource = avatarSource;
        this.mAvatarData = avatarData;

        this.mRealName = realName;
        this.mRealNamePy = realNamePy;
        this.mRealNamePinyin = realNamePinyin;
        this.mNickName = nickName;
        this.mNicknamePy = nicknamePy;
        this.mNickNamePinyin = nickNamePinyin;
        this.mOrgUserCode = orgUserCode;
        this.mCountryCode = countryCode;
        this.mMobile = mobile;
        this.mEmail = email;
        this.mTelephone = telephone;
        this.mPassport = passport;
        this.mIdCard = idCard;
        this.mBirthday = birthday;
        this.mGender = gender;
        // The map is stored as passed rather than copied, so later changes by the caller show
        // through getExtInfo.
        this.mExtInfo = extInfo;
        this.mNodeItems = nodeItems;
        this.mMobileStatus = mobileStatus;
        this.mEmailStatus = emailStatus;
    }

    /**
     * Get tag id list
     * @return tag id list
     */
    public List<Long> getTagIds() {
        return mTagIds;
    }

    public void setTagIds(List<Long> tagIds) {
        this.mTagIds = tagIds;
    }

    public Date getUpdateTime() {
        return mUpdateTime;
    }

    @Override
    public long getUid() {
        return mUid;
    }

    @Override
    public String getRealName() {
        return mRealName;
    }

    @Override
    public String getRealNamePy() {
        return mRealNamePy;
    }

    @Override
    public String getRealNamePinyin() {
        return mRealNamePinyin;
    }

    @Override
    public String getNickName() {
        return mNickName;
    }

    @Override
    public String getNicknamePy() {
        return mNicknamePy;
    }

    @Override
    public String getNickNamePinyin() {
        return mNickNamePinyin;
    }

    @Override
    public String getOrgUserCode() {
        return mOrgUserCode;
    }

    @Override
    public String getCountryCode() {
        return mCountryCode;
    }

    @Override
    public String getMobile() {
        return mMobile;
    }

    @Override
    public String getEmail() {
        return mEmail;
    }

    @Override
    public String getTelephone() {
        return mTelephone;
    }

    @Override
    public String getPassport() {
        return mPassport;
    }

    @Override
    public String getIdCard() {
        return mIdCard;
    }

    @Override
    public Date getBirthday() {
        return mBirthday;
    }

    @Override
    public int getGender() {
        return mGender;
    }

    @Override
    public List<? extends NodeItem> getNodeItems() {
        return mNodeItems;
    }

    @Override
    public Map<String, Object> getExtInfo() {
        return mExtInfo;
    }

    public Map<String, Object> getRealmExtInfo() {
        return mRealmExtInfo;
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
    public String getOrgCode() {
        return mOrgCode;
    }

    @Override
    public long getAccountId() {
        return mAccountId;
    }

    public long getAvatarDentryId() {
        return mAvatarDentryId;
    }

    @Override
    public int getMobileStatus() {
        return mMobileStatus;
    }

    @Override
    public int getEmailStatus() {
        return mEmailStatus;
    }

    @Override
    public int getAvatarSource() {
        return mAvatarSource;
    }

    @Override
    public String getAvatarData() {
        return mAvatarData;
    }

    public int getIsEnable() {
               return mIsEnable;
    }

    @Override
    public String toString() {
        String result;
        try {
            result = Util.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
            result = super.toString();
        }
        return result;
    }

    /**
     * 用于从realmExtInfo中取签名
     */
    @Override
    public String getSignature() {
        // Both a null realm map and a missing key give null here, which the next line turns into
        // an empty string. For example, a map holding only other keys yields "".
        String signature = mRealmExtInfo == null ? null : (String)mRealmExtInfo.get("uc.sdp.nd.signature");
        return signature==null?"":signature;
    }

    @Override
    public String getDisplayName()
    {
           return this.displayName;
    }

    /**
     * The display name lives only in memory and is dropped on a JSON round trip.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Overwrites the org id that came from JSON or from the constructor.
     */
    public void setOrgId(long orgId)
    {
           mOrgId = orgId;
    }

    @Override
    public boolean equals(Object obj) {

        // Identity is checked first. Any other object must be a UserInfoInternal or a subclass, so
        // other UserInfo implementations never compare equal.
        boolean result = true;
        if (obj == this) {
            result = true;
        } else if (obj instanceof UserInfoInternal) {
            UserInfoInternal value = (UserInfoInternal) obj;

            // Account id, org id, pinyin fields, avatar fields, node items, status fields, tag ids
            // and display name are not compared, so two users that differ only there are equal.
            // The primitive ids and gender are boxed first but still compare by value.
            result = objectEquals(this.mUid, value.mUid) && objectEquals(this.mOrgName, value.mOrgName)
                    && objectEquals(this.mOrgCode, value.mOrgCode) && objectEquals(this.mRealName, value.mRealName)
                    && objectEquals(this.mNickName, value.mNickName) && objectEquals(this.mOrgUserCode, value.mOrgUserCode)
                    && objectEquals(this.mCountryCode, value.mCountryCode) && objectEquals(this.mMobile, value.mMobile)
                    && objectEquals(this.mEmail, value.mEmail) && objectEquals(this.mPassport, value.mPassport)
                    && objectEquals(this.mTelephone, value.mTelephone) && objectEquals(this.mIdCard, value.mIdCard)
                    && objectEquals(this.mBirthday, value.mBirthday) && objectEquals(this.mGender, value.mGender)
                    && objectEquals(this.mExtInfo, value.mExtInfo) && objectEquals(this.mRealmExtInfo, value.mRealmExtInfo);

        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit user id into 32 bits. For example, 0x100000005 XOR 0x1 is 0x100000004,
        // which casts to the int 4. Because equals requires equal mUid values, equal objects
        // always get equal hashes.
        return (int) (mUid ^ (mUid >>> 32));
    }

    private static boolean objectEquals(Object isme, Object value) {
        // True when both references are the same, including both null. Otherwise a null left side
        // gives false, and any other value defers to its own equals.
        return (isme == value || (isme != null && isme.equals(value)));
    }
}
