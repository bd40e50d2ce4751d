/*
 * Models a chat room user. Jackson fills it from JSON keys such as "user_id", "nick_name" and
 * "sex", or code fills it through the setters and parseJson, and toJson writes it back out. The
 * effective id is the anonymous id when one is set and the real user id otherwise; getId, getKey
 * and toJson all use it. Equality and hashCode compare both the real and the anonymous id.
 */
package com.nd.android.im.chatroom_sdk.bean.user;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.chatroom_sdk.interfaces.ICacheData;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomUserGender;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天室用户
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomUser implements IChatUser, ICacheData<String> {
    @JsonProperty("user_id")
    private String mId;
    @JsonProperty("nick_name")
    private String mName;
    @JsonProperty("sex")
    private int mGender;
    @JsonProperty("role")
    private int mRole;
    @JsonProperty("anonymous_id")
    private String mAnonymousId;

    @JsonProperty("head_id")
    private String mAvatarDentryId;

    @JsonProperty("type")
    private int mType;//0x0:普通 0x1:我的详情修改

    public ChatRoomUser() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public ChatRoomUserGender getGender() {
        return ChatRoomUserGender.getGender(mGender);
    }

    @Override
    public String getId() {
        // An anonymous id overrides the real id: with user_id "u1" and anonymous_id "a9" this
        // returns "a9", and with anonymous_id null or empty it returns "u1".
        return TextUtils.isEmpty(mAnonymousId) ? mId : mAnonymousId;
    }

    @Override
    public String getAvatar() {
        return mAvatarDentryId;
    }

    public void setRole(int role) {
        mRole = role;
    }

    public int getRole() {
        return mRole;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    public void setAnonymousId(String s) {
        mAnonymousId = s;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatRoomUser)) {
            return false;
        }

        ChatRoomUser that = (ChatRoomUser) o;

        // Both ids must match. Name, gender, avatar and role are ignored, so a user renamed in one
        // copy still equals its other copies.
        if (mId != null ? !mId.equals(that.mId) : that.mId != null) {
            return false;
        }
        if (mAnonymousId != null ? !mAnonymousId.equals(that.mAnonymousId) : that.mAnonymousId != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mAnonymousId != null ? mAnonymousId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChatRoomUser{" +
                ", mId='" + mId + '\'' +
                ", mName='" + mName + '\'' +
                ", mGender=" + mGender +
                ", mRole=" + mRole +
                ", mAnonymousId='" + mAnonymousId + '\'' +
                '}';
    }


    /**
     * 是否是我的详情修改
     */
    public boolean isMyDetailModified() {
        // True only when the JSON "type" value was exactly 1; 0 and every other value give false.
        return mType == 1 ? true : false;
    }

    @Override
    public String getKey() {
        return this.getId();
    }

    public void setAvatar(String avatarDentryId) {
        this.mAvatarDentryId = avatarDentryId;
    }

    public JSONObject toJson() {
        JSONObject _jsonObj = new JSONObject();
        try {
            // Writes the effective id, so for an anonymous user the anonymous id goes out under
            // "user_id" and the real id is dropped. The avatar key is "avatar_dentry_id", not the
            // "head_id" key Jackson reads, and parseJson reads it back. A JSONException leaves the
            // object partly filled, and it is still returned.
            _jsonObj.put("user_id", getId());
            _jsonObj.put("nick_name", getName());
            _jsonObj.put("avatar_dentry_id", mAvatarDentryId);
            _jsonObj.put("sex", mGender);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return _jsonObj;
    }

    public void parseJson(String content) {
        try {
            JSONObject _jsonObj = new JSONObject(content);
            // Reads the format toJson writes. "user_id", "sex" and "avatar_dentry_id" are
            // required: a missing one throws a JSONException that is only printed, which keeps the
            // fields already set and leaves the rest unchanged. Because toJson writes the
            // effective id, an anonymous id comes back here as the real id, and mAnonymousId keeps
            // its old value.
            setId(_jsonObj.getString("user_id"));
            setName(_jsonObj.optString("nick_name", null));
            String sex = _jsonObj.getString("sex");
            int sexInt = 0;
            try {
                // A sex value that is not a number, such as "male", falls back to 0 instead of
                // stopping the parse.
                sexInt = Integer.parseInt(sex);
            } catch (Throwable th) {
            }
            setGender(sexInt);
            mAvatarDentryId = _jsonObj.getString("avatar_dentry_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
