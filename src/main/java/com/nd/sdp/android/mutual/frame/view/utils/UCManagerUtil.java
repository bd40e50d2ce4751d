/*
 * Static helpers that read the signed-in user from UCManager's current user: the access token, the
 * uid as text, the nickname, the login state and the avatar. Each getter first calls isUserLogin()
 * and returns an empty string when there is no current user, so callers get "" rather than an
 * exception when logged out. A logged-in check and the read that follows each fetch the current
 * user separately.
 */
package com.nd.sdp.android.mutual.frame.view.utils;

import com.nd.smartcan.accountclient.UCManager;

/**
 * UC用户体系工具
 */

public class UCManagerUtil {

    /**
     * 获取用户mac token 在调用此方法之前先用isUserLogin()判断用户是否登录
     *
     * @return 用户mac token
     */
    public static String getUserToken() {
        String access_token = "";
        if (isUserLogin()) {
            access_token = UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken();
        }
        return access_token;
    }

    /**
     * 获取用户userid，在userId作为唯一标识时候使用
     *
     * @return 用户userId
     */
    public static String getUserId() {
        String userId = "";
        if (isUserLogin()) {
            userId = String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid());
        }

        return userId;
    }

    /**
     * 获取用户昵称
     *
     * @return 用户昵称
     */
    public static String getNickName() {
        String userName = "";
        if (isUserLogin()) {
            Object nickName = UCManager.getInstance().getCurrentUser().getUser().getNickName();
            // The nickname can be null, so it maps to "" instead of the text "null" that
            // String.valueOf would give.
            userName = nickName == null ? "" : String.valueOf(nickName);
        }

        return userName;
    }

    /**
     * 用户是否已经登录
     *
     * @return true代表已经登录，false代表未登录
     */
    public static boolean isUserLogin() {
        return UCManager.getInstance().getCurrentUser() != null;
    }

    /**
     * 用户头像
     *
     * @return 用户头像
     */
    public static String getUserAvatar() {
        String avatar = "";
        if (isUserLogin()) {
            avatar = UCManager.getInstance().getCurrentUser().getUser().getAvatar("", 0);
        }

        return avatar;
    }
}
