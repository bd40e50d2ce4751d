/*
 * Holds the Jackson-mapped form of a person account and implements the public PersonAccount
 * interface, so callers reach the reply fields through the interface getters. Field annotations
 * alone drive the mapping and unknown keys are dropped. create_time passes through
 * ServiceTimeDeserialize, which turns it into epoch milliseconds. A second constructor builds an
 * account from an id alone and flags it as mock data, so callers can tell it apart from a server
 * record. toString serializes the object back to JSON.
 */
package com.nd.uc.account.internal.bean.response.person;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.PersonAccount;
import com.nd.uc.account.internal.bean.interfaces.Entity;
import com.nd.uc.account.internal.bean.serialize.ServiceTimeDeserialize;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonAccountInternal implements Entity, PersonAccount {


    @JsonProperty("account_id")
    private long mAccountId;

    @JsonProperty("user_name")
    private String mUserName;

    @JsonProperty("mobile")
    private String mMobile;

    @JsonProperty("email")
    private String mEmail;

    @JsonProperty("email_status")
    private int mEmailStatus;

    /**
     * ServiceTimeDeserialize turns the server's timestamp text into milliseconds since the epoch.
     * Empty or unparseable text yields 0, so a 0 here can mean the text was missing or malformed
     * rather than the epoch itself.
     */
    @JsonProperty("create_time")
    @JsonDeserialize(using = ServiceTimeDeserialize.class)
    private long mCreateTime;

    @JsonProperty("country_code")
    private String mCountryCode;

    @JsonProperty("region")
    private String mRegion;

    @JsonProperty("nick_name")
    private String mNickName;

    @JsonProperty("nick_name_py")
    private String mNicknamePy;

    @JsonProperty("nick_name_pinyin")
    private String mNickNamePinyin;

    @JsonProperty("real_name")
    private String mRealName;

    @JsonProperty("real_name_py")
    private String mRealNamePy;

    @JsonProperty("real_name_pinyin")
    private String mRealNamePinyin;

    @JsonProperty("avatar_source")
    private int mAvatarSource;

    @JsonProperty("avatar_data")
    private String mAvatarData;

    @JsonProperty("telephone")
    private String mTelephone;

    @JsonProperty("passport")
    private String mPassport;

    @JsonProperty("id_card")
    private String mIdCard;

    @JsonProperty("birthday")
    private Date mBirthday;

    @JsonProperty("gender")
    private int mGender;

    /**
     * Starts as an empty map, so getExtInfo returns non-null for objects built by either
     * constructor unless the reply says otherwise. A "with_ext" value in the reply replaces this
     * map, and an explicit JSON null sets the field to null.
     */
    @JsonProperty("with_ext")
    private Map<String, Object> mExtInfo = new HashMap<>();

    @JsonProperty("is_real_name_authen")
    private int mIsRealNameAuthen;


    /**
     * Has no JsonProperty, so it is not read from the reply. Only the id constructor sets it to
     * true, which means every Jackson-built object reports false.
     */
    private boolean mIsMockData;


    public PersonAccountInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds a mock account from an id alone: both nick name and real name become the decimal id,
     * so 1024 gives "1024" for each, and isMockData reports true. Every other field keeps its
     * default, such as null strings and 0 numbers, and the ext map starts empty.
     */
    public PersonAccountInternal(long accountId) {
        mAccountId = accountId;
        mNickName = String.valueOf(accountId);
        mRealName = String.valueOf(accountId);
        mIsMockData = true;
    }


    @Override
    public long getAccountId() {
        return mAccountId;
    }

    @Override
    public String getUserName() {
        return mUserName;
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

    /**
     * Milliseconds since the epoch, as produced by ServiceTimeDeserialize; it is 0 when the server
     * time was missing or malformed.
     */
    public long getCreateTime() {
        return mCreateTime;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getRegion() {
        return mRegion;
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
    public int getAvatarSource() {
        return mAvatarSource;
    }

    @Override
    public String getAvatarData() {
        return mAvatarData;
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

    /**
     * Returns the live map rather than a copy, so changes a caller makes show up in this object.
     */
    @Override
    public Map<String, Object> getExtInfo() {
        return mExtInfo;
    }

    @Override
    public int getIsRealNameAuthen() {
        return mIsRealNameAuthen;
    }

    /**
     * On IOException from JsonUtil, the stack trace is printed and Object.toString is returned;
     * the exception is not rethrown.
     */
    @Override
    public String toString() {
        String ret;

        try {
            ret = JsonUtil.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
            ret = super.toString();
        }

        return ret;
    }

    /**
     * True only for objects made by the id constructor.
     */
    @Override
    public boolean isMockData() {
        return mIsMockData;
    }
}
