/*
 * Holds one public string constant, a key naming the third-party login component, for other code
 * to reference.
 */
package com.nd.uc.thirdLogin;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ThirdLoginConstant {

    public static final String KEY_THIRD_LOGIN_COMPONENT = "com.nd.sdp.thirdlogincom";
    public ThirdLoginConstant(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
