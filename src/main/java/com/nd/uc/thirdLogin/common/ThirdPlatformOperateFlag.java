/*
 * Integer flags that tell a listener which operation a callback refers to; ThirdLoginManager
 * reports login failures with FLAG_LOGIN.
 */
package com.nd.uc.thirdLogin.common;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class ThirdPlatformOperateFlag {
    public static final int FLAG_LOGIN = 1;
    public static final int FLAG_LOGOUT = 2;
    public static final int FLAG_LOGINED = 3;

    private ThirdPlatformOperateFlag() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
