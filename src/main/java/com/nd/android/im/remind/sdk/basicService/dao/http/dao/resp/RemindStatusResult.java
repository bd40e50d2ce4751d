/*
 * Wraps the "items" array of a reminder status reply as a list of RemindHistory entries.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class RemindStatusResult {

    @JsonProperty ("items")
    private List<RemindHistory> mRemindHistories;

    public RemindStatusResult() {

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }

    }

    /**
     * Returns a new list on each call: empty when the reply had no items, otherwise a shallow
     * copy. Callers can change it without affecting this object.
     */
    public List<RemindHistory> getRemindHistories() {

        return mRemindHistories == null ?
                new ArrayList<RemindHistory>() : new ArrayList<RemindHistory>(mRemindHistories);

    }
}
