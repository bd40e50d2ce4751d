/*
 * Response holder for a reminder-request call. It keeps the reply's "task_id" value and exposes it
 * as the request ID.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class RemindRequestResult
{

    @JsonProperty ("task_id")
    private String mRequestID;

    public RemindRequestResult(){

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }

    }

    public String getRequestID() {

        return mRequestID;

    }

    public void setRequestID(String pRequestID) {

        this.mRequestID = pRequestID;

    }

}
