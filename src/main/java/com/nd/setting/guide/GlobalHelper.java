/*
 * Reads the current account state from UCManager: the logged-in user's uid, whether the session is
 * a guest one and whether it came from a third-party platform.
 */
package com.nd.setting.guide;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;

public enum GlobalHelper {

    INSTANCE;

    GlobalHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取当前登录用的 uid
     *
     * @return 当前登录用户的 uid ，没登录返回 0
     */
    public long getUid() {
        // Both the current user and its inner user object must be present; if either is missing or
        // any call throws, 0 is returned.
        try {
            if (UCManager.getInstance().getCurrentUser() != null && UCManager.getInstance().getCurrentUser().getUser() != null) {
                return UCManager.getInstance().getCurrentUser().getUser().getUid();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 判断当前登录用户为游客
     *
     * @return false -> 登录用户已正式登陆
     */
    public boolean isGuest() {
        return UCManager.getInstance().isGuest();
    }


    /**
     *  判断是否是第三方的登录方式
     */
    public boolean is3rdLogin() {
        return UCManager.getInstance().isloginThirdPlatform();
    }
}
