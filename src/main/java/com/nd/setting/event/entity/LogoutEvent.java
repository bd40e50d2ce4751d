/*
 * Field-less object that signals a logout; as with the login event, only its type carries meaning.
 */
package com.nd.setting.event.entity;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 是用来注销登录的
 */

public class LogoutEvent {
    public LogoutEvent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
