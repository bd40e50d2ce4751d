/*
 * Response holder for reminder calls. It keeps the reply's "reminder_id" value and exposes it as
 * the reminder ID.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class RemindResult
{

    @JsonProperty ("reminder_id")
    private String mRemindID;

    public RemindResult(){

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }

    }

    public String getRemindID() {

        return mRemindID;

    }

    public void setRemindID(String pRemindID) {

        this.mRemindID = pRemindID;

    }

}
