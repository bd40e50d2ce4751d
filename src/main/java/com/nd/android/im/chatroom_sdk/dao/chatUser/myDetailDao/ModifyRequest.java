/*
 * Request body for changing the current user's profile. Jackson writes the avatar, name and gender
 * under the keys head_id, nick_name and sex, and ignores unknown keys when reading one back.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser.myDetailDao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 修改我的资料 请求体
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class ModifyRequest {

    @JsonProperty("head_id")
    private String mAvatarDentryId;
    @JsonProperty("nick_name")
    private String mName = null;
    @JsonProperty("sex")
    private String mGender = null;

    public ModifyRequest() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setName(String name) {
        mName = name;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    /**
     * The value taken is a dentry id, not image data, and Jackson sends it under head_id.
     */
    public void setAvatar(String dentryId){
        mAvatarDentryId = dentryId;
    }
}
