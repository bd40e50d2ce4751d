package com.nd.hy.android.elearning.mystudy.util;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.core.User;

/**
 * The user's name as the my-study pages show it.
 */
public final class UserUtils {

    private UserUtils() {
    }

    /** The nickname, else the organisation's real name, else the user id; empty for no user. */
    public static String getNickName(User user) {
        String nickName = "";
        if (user != null) {
            nickName = user.getNickName();
            if (TextUtils.isEmpty(nickName) && user.getOrgExInfo() != null) {
                nickName = (String) user.getOrgExInfo().get("real_name");
            }
            if (TextUtils.isEmpty(nickName)) {
                nickName = String.valueOf(user.getUid());
            }
        }
        return nickName;
    }
}
