/*
 * Models a user account record parsed from server JSON, with custom serializer classes converting
 * birthday, tag_ids and update_time. Jackson fills the annotated private fields, ignores unknown
 * keys and does not auto-detect getters or setters. The record nests an OrgInternal under org_info
 * and a list of NodeItemInternal under node_items. A second constructor makes an id-only
 * placeholder marked through isMockData. Getters serve the User interface, getDisplayName picks
 * the first non-empty name, and toString writes the entity back out as JSON.
 */
package com.nd.uc.account.internal.bean.entity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.internal.bean.interfaces.Entity;
import com.nd.uc.account.internal.bean.serialize.BirthTimeDeserialize;
import com.nd.uc.account.internal.bean.serialize.BirthTimeSerialize;
import com.nd.uc.account.internal.bean.serialize.ServiceTimeDeserialize;
import com.nd.uc.account.internal.bean.serialize.ServiceTimeSerialize;
import com.nd.uc.account.internal.bean.serialize.TagIdsDeserialize;
import com.nd.uc.account.internal.bean.serialize.TagIdsSerialize;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInternal implements User, Entity {

    @JsonProperty("account_id")
    private long mAccountId;
    @JsonProperty("avatar_data")
    private String mAvatarData;
    @JsonProperty("avatar_source")
    private int mAvatarSource;
    /**
     * birthday is converted to and from a Date by BirthTimeDeserialize and BirthTimeSerialize, and
     * getBirthday returns that Date as is. It is null when the key is absent or the instance is a
     * placeholder.
     */
    @JsonProperty("birthday")
    @JsonDeserialize(using = BirthTimeDeserialize.class)
    @JsonSerialize(using = BirthTimeSerialize.class)
    private Date mBirthday;
    @JsonProperty("country_code")
    private String mCountryCode;
    @JsonProperty("create_type")
    private int mCreateType;
    @JsonProperty("email")
    private String mEmail;
    @JsonProperty("email_status")
    private int mEmailStatus;
    @JsonProperty("ext_by_standard")
    private Map<String, Object> mExtByStandard;
    @JsonProperty("ext_info")
    private Map<String, Object> mExtInfo;
    @JsonProperty("gender")
    private int mGender;
    @JsonProperty("id_card")
    private String mIdCard;
    @JsonProperty("is_enable")
    private int mIsEnable;
    @JsonProperty("is_real_name_authen")
    private int mIsRealNameAuthen;
    @JsonProperty("mobile")
    private String mMobile;
    @JsonProperty("mobile_status")
    private int mMobileStatus;
    @JsonProperty("nick_name")
    private String mNickName;
    @JsonProperty("nick_name_pinyin")
    private String mNickNamePinyin;
    @JsonProperty("nick_name_py")
    private String mNicknamePy;
    @JsonProperty("node_id")
    private long mNodeId;
    /**
     * contentAs makes Jackson build each list element as a NodeItemInternal. The list stays null
     * for a parsed user whose JSON has no node_items, whereas the placeholder constructor gives an
     * empty list.
     */
    @JsonProperty("node_items")
    @JsonDeserialize(contentAs = NodeItemInternal.class)
    private List<NodeItemInternal> mNodeItems;
    @JsonProperty("node_name")
    private String mNodeName;
    @JsonProperty("node_path")
    private String mNodePath;
    @JsonProperty("org_code")
    private String mOrgCode;
    @JsonProperty("org_id")
    private long mOrgId;
    /**
     * org_info is parsed as a full OrgInternal and follows that class's field mapping; getOrgInfo
     * returns it typed as Org.
     */
    @JsonProperty("org_info")
    private OrgInternal mOrgInfo;
    @JsonProperty("org_name")
    private String mOrgName;
    @JsonProperty("org_user_code")
    private String mOrgUserCode;
    @JsonProperty("passport")
    private String mPassport;
    @JsonProperty("real_name")
    private String mRealName;
    @JsonProperty("real_name_pinyin")
    private String mRealNamePinyin;
    @JsonProperty("real_name_py")
    private String mRealNamePy;
    @JsonProperty("realm_ext_info")
    private Map<String, Object> mRealmExtInfo;
    @JsonProperty("tag_ids")
    @JsonDeserialize(using = TagIdsDeserialize.class)
    @JsonSerialize(using = TagIdsSerialize.class)
    private String mTagIds;
    @JsonProperty("telephone")
    private String mTelephone;
    /**
     * update_time moves between its JSON form and this long through ServiceTimeDeserialize and
     * ServiceTimeSerialize.
     */
    @JsonProperty("update_time")
    @JsonDeserialize(using = ServiceTimeDeserialize.class)
    @JsonSerialize(using = ServiceTimeSerialize.class)
    private long mUpdateTime;
    /**
     * user_id maps to mUid, which getUid returns and getDisplayName falls back to.
     */
    @JsonProperty("user_id")
    private long mUid;

    @JsonIgnoreProperties
    private boolean mIsMockData;

    /**
     * Used when Jackson builds the object. The three extension maps start empty, so a user whose
     * JSON omits ext_info, realm_ext_info or ext_by_standard still returns empty maps from their
     * getters. Other fields keep Java defaults, and mIsMockData stays false.
     */
    public UserInternal() {
        mExtInfo = new HashMap<>();
        mRealmExtInfo = new HashMap<>();
        mExtByStandard = new HashMap<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds a placeholder user known only by id. Nick name and real name both become the id as
     * text: id 1001 gives "1001", so getDisplayName returns "1001". Most strings become empty, and
     * the maps and node list become empty collections. Node name, node path, org info and tag ids
     * are null, and org name and birthday are left null. Numeric fields such as org id, gender and
     * update time stay 0.
     */
    public UserInternal(long userId) {
        mUid = userId;
        mNickName = String.valueOf(userId);
        mRealName = String.valueOf(userId);
        mIsMockData = true;

        mAvatarData = "";
        mCountryCode = "";
        mEmail = "";
        mExtByStandard = new HashMap<>();
        mExtInfo = new HashMap<>();
        mIdCard = "";
        mMobile = "";
        mNickNamePinyin = "";
        mNicknamePy = "";
        mNodeItems = new ArrayList<>();
        mNodeName = null;
        mNodePath = null;
        mOrgCode = "";
        mOrgInfo = null;
        mOrgUserCode = "";
        mPassport = "";
        mRealNamePinyin = "";
        mRealNamePy = "";
        mRealmExtInfo = new HashMap<>();
        mTagIds = null;
        mTelephone = "";
    }

    @Override
    public long getUid() {
        return mUid;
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

    @Override
    public int getAvatarSource() {
        return mAvatarSource;
    }

    @Override
    public String getAvatarData() {
        return mAvatarData;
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
    public int getMobileStatus() {
        return mMobileStatus;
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
    public int getEmailStatus() {
        return mEmailStatus;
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

    public String getTagIds() {
        return mTagIds;
    }

    @Override
    public Map<String, Object> getExtInfo() {
        // Returns the stored map itself, so callers that modify it change this entity.
        return mExtInfo;
    }

    @Override
    public Map<String, Object> getRealmExtInfo() {
        return mRealmExtInfo;
    }

    @Override
    public List<NodeItemInternal> getNodeItems() {
        return mNodeItems;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    @Override
    public int getIsEnable() {
        return mIsEnable;
    }

    @Override
    public Org getOrgInfo() {
        return mOrgInfo;
    }

    @Override
    public int getCreateType() {
        return mCreateType;
    }

    @Override
    public Map<String, Object> getExtByStandard() {
        return mExtByStandard;
    }

    @Override
    public long getNodeId() {
        return mNodeId;
    }

    @Override
    public String getNodeName() {
        return mNodeName;
    }

    @Override
    public String getNodePath() {
        return mNodePath;
    }

    @Override
    public int getIsRealNameAuthen() {
        return mIsRealNameAuthen;
    }

    @Override
    public String getDisplayName() {
        // Tries names in a fixed order: nick name, then real name, then org user code, skipping
        // each one that TextUtils.isEmpty reports as null or empty. For example, nick "" and real
        // "Li" give "Li", and all three empty with uid 42 give "42". The result is therefore never
        // null.
        if (!TextUtils.isEmpty(getNickName())) {
            return getNickName();
        } else if (!TextUtils.isEmpty(getRealName())) {
            return getRealName();
        } else if (!TextUtils.isEmpty(getOrgUserCode())) {
            return getOrgUserCode();
        }

        return String.valueOf(getUid());
    }

    @NonNull
    @Override
    public String toString() {
        try {
            // If JSON rendering throws IOException, the stack trace is printed and Object's
            // default form is returned instead, which is never null.
            return JsonUtil.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return super.toString();
    }

    @Override
    public boolean isMockData() {
        // The id-only constructor sets this to true; the constructor Jackson uses leaves it false.
        return mIsMockData;
    }

}
