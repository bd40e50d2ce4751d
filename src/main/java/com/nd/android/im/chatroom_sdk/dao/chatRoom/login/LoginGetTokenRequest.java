/*
 * Request body for the login call, with no fields of its own.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoom.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginGetTokenRequest {

    public LoginGetTokenRequest() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
