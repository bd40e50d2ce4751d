/*
 * Picks a display name for a user by trying, in order, the nickname, the real_name entry of the
 * organisation extra info, the user name, and finally the uid as text.
 */
package com.nd.sdp.android.ndvote.util;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.core.User;

import java.util.Map;

/**
 * 帮助工具类
 */
public class UserHelper {

    public UserHelper() {
    }

    /**
     * 根据用户信息返回用户的显示名
     *
     * @param userInfo 用户信息
     * @return 用户的显示名
     */
    @Deprecated
    public static final String getUserDisplayName(User userInfo) {
        // A null user yields null rather than a fallback name.
        if (userInfo == null) {
            return null;
        }
        String name = userInfo.getNickName();
        if (TextUtils.isEmpty(name)) {
            Map<String, Object> infoMap = userInfo.getOrgExInfo();
            // The value is read only when the key exists; it is turned into text with
            // String.valueOf and then checked for emptiness like the other candidates.
            if (infoMap != null && infoMap.containsKey("real_name")) {
                name = String.valueOf(infoMap.get("real_name"));
            }
            if (TextUtils.isEmpty(name)) {
                name = userInfo.getUserName();
                if (TextUtils.isEmpty(name)) {
                    name = String.valueOf(userInfo.getUid());
                }
            }
        }
        return name;
    }
}
