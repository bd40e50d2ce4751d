/*
 * Stores a creator's uid and display name, taken either from a UserInfo or passed in directly.
 * With no setters, the values are fixed once the object is built.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.UserInfo;

import java.io.Serializable;

/**
 * 创建者信息
 */
public class VoteUser implements Serializable {
    private static final long serialVersionUID = 4608557804520986178L;

    private long uid;
    private String nickname;

    public VoteUser(UserInfo user) {
        // A null UserInfo leaves uid at 0 and nickname null instead of failing.
        if (user != null){
            uid = user.getUid();
            nickname = user.getDisplayName();
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public VoteUser(long uid, String nickName){
        this.uid = uid;
        this.nickname = nickName;
    }

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }
}
