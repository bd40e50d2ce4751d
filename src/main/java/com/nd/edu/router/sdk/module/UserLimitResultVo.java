package com.nd.edu.router.sdk.module;

import java.io.Serializable;

/**
 * The access-limit server's answer for one component: whether the user may enter it, and the
 * message to show when not.
 */
public class UserLimitResultVo implements Serializable {

    private boolean access;
    private String message;

    public boolean isAccess() {
        return access;
    }

    public void setAccess(boolean access) {
        this.access = access;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
