/*
 * Field-less object that signals a successful login; unlike the language event it is not
 * serializable.
 */
package com.nd.setting.event.entity;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 登录成功事件
 */

public class LoginEvent {

    /**
     * 实例化一个登录事件
     */
    public LoginEvent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
