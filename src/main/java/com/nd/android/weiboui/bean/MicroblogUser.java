package com.nd.android.weiboui.bean;

import com.nd.android.weibo.bean.base.MicroblogBaseType;

/**
 * The author of a microblog or comment as shown: uid and the name shown.
 */
public class MicroblogUser extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    private long uid;
    private String nickname;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

}
