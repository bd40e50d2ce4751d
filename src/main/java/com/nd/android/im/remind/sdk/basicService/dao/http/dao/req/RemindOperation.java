/*
 * Request body for a reminder operation, holding one status string under the JSON key "status".
 * The Finish, Pause, Restart and Rollback subclasses pass a fixed value into the constructor, and
 * unknown keys are ignored when reading.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties (ignoreUnknown = true)
public class RemindOperation
{

    @JsonProperty ("status")
    private String mAction;

    public RemindOperation(String pAction){

        super();

        mAction = pAction;

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }

    }

    public String getAction() {

        return mAction;

    }

    public void setAction(String pAction) {

        this.mAction = pAction;

    }

}
