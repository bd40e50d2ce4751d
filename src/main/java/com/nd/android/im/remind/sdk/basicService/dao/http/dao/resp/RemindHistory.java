/*
 * One entry of a reminder's status history, read from JSON. The user_id, status and update_time
 * values come from the reply. The name field has no @JsonProperty and is the only one with a
 * setter. The update time stays a string, with no parsing.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class RemindHistory
{
    @JsonProperty("user_id")
    private String mUid;

    @JsonProperty("status")
    private String mStatus;

    @JsonProperty("update_time")
    private String mUpdateTime;

    private String mName;

    public RemindHistory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getUid() {

        return mUid;

    }

    public String getStatus() {
        return mStatus;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }
}
