/*
 * Holds a server reply to an SMS authorization request: a task id, which is read through the
 * remind-id accessors, and an auth status, on top of the shared remind fields. Unlike the other
 * remind subclasses, its accessors carry no JsonIgnore.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 发起短信授权请求，服务器给返回的Json对象
 */
public class RemindRequestBean extends BaseRemindBean {

    @JsonProperty("task_id")
    private String mRemindID = "";

    @JsonProperty("auth_status")
    private String mAuthStatus = "";

    public RemindRequestBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getRemindID() {
        return mRemindID;
    }

    public void setRemindID(String pRemindID) {
        mRemindID = pRemindID;
    }

    public String getAuthStatus() {
        return mAuthStatus;
    }

    public void setAuthStatus(String pAuthStatus) {
        mAuthStatus = pAuthStatus;
    }
}
