/*
 * Response holder that Jackson fills from an alarm call's reply. It keeps the "event_id" value and
 * exposes it as the alarm ID.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AlarmResult
{

    @JsonProperty ("event_id")
    private String mAlarmID;

    public AlarmResult(){

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }

    }

    public String getAlarmID() {

        return mAlarmID;

    }

    public void setAlarmID(String pAlarmID) {

        this.mAlarmID = pAlarmID;

    }

}
