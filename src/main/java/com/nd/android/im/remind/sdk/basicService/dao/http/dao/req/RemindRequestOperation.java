/*
 * Request body for answering a reminder request, holding one value under the JSON key
 * "auth_status". The Accept and Refuse subclasses fix it to ACCEPT or REFUSE.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties (ignoreUnknown = true)
public class RemindRequestOperation
{

    @JsonProperty ("auth_status")
    private String mAction;

    public RemindRequestOperation(String pAction){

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
