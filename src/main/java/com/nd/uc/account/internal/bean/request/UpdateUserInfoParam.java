/*
 * Describes a user profile update: avatar source and data, user, nick and real names, telephone,
 * passport, id card, birthday, gender and an extension map. Setters fill the fields, and Jackson
 * reads the annotated fields directly, since getter and setter detection is turned off. The
 * birthday goes through custom BirthTime serializer and deserializer classes rather than Jackson's
 * default Date handling. toString renders the whole object as JSON through JsonUtil, so logging it
 * shows every field under its JSON key.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.serialize.BirthTimeDeserialize;
import com.nd.uc.account.internal.bean.serialize.BirthTimeSerialize;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE , setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateUserInfoParam {

    /**
     * Primitive int, so an unset avatar source is serialized as 0.
     */
    @JsonProperty("avatar_source")
    private int mAvatarSource;

    @JsonProperty("avatar_data")
    private String mAvatarData;

    @JsonProperty("user_name")
    private String mUserName;

    @JsonProperty("nick_name")
    private String mNickName;

    @JsonProperty("real_name")
    private String mRealName;

    @JsonProperty("telephone")
    private String mTelephone;

    @JsonProperty("passport")
    private String mPassport;

    @JsonProperty("id_card")
    private String mIdCard;

    /**
     * The using attributes route this Date through BirthTimeSerialize on output and
     * BirthTimeDeserialize on input, so the birthday text format is set by those classes.
     */
    @JsonProperty("birthday")
    @JsonDeserialize(using = BirthTimeDeserialize.class)
    @JsonSerialize(using = BirthTimeSerialize.class)
    private Date mBirthday;

    /**
     * Primitive int that defaults to 0 when setGender is never called.
     */
    @JsonProperty("gender")
    private int mGender;

    /**
     * Starts as an empty HashMap, so with_ext is an empty object rather than null unless
     * setExtInfo replaces it.
     */
    @JsonProperty("with_ext")
    private Map<String, Object> mExtInfo = new HashMap<>();

    public UpdateUserInfoParam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    public void setRealName(String realName) {
        this.mRealName = realName;
    }

    public void setAvatarSource(int avatarSource) {
        this.mAvatarSource = avatarSource;
    }

    public void setAvatarData(String avatarData) {
        this.mAvatarData = avatarData;
    }

    public void setTelephone(String telephone) {
        this.mTelephone = telephone;
    }

    public void setPassport(String passport) {
        this.mPassport = passport;
    }

    public void setIdCard(String idCard) {
        this.mIdCard = idCard;
    }

    public void setBirthday(Date birthday) {
        this.mBirthday = birthday;
    }

    public void setGender(int gender) {
        this.mGender = gender;
    }

    /**
     * Replaces the map entirely instead of merging into it; passing null discards the initial
     * empty map.
     */
    public void setExtInfo(Map<String, Object> extInfo) {
        this.mExtInfo = extInfo;
    }

    @Override
    public String toString() {
        String msg;
        try {
            // The catch exists because obj2json declares IOException; this serializes the same
            // annotated fields that a request body would contain.
            msg = JsonUtil.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
            // On a serialization failure, the stack trace is printed and Object.toString is used
            // instead (class name plus hash), so toString itself never throws IOException.
            msg = super.toString();
        }
        return msg;
    }
}
