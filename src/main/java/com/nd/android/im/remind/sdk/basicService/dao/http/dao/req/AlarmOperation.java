/*
 * Request body for an alarm operation, holding one status string that Jackson writes under the
 * "status" key. Subclasses fix that value through the constructor.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties (ignoreUnknown = true)
public class AlarmOperation
{

    @JsonProperty ("status")
    private String mAction;

    public AlarmOperation(String pAction){

        super();

        mAction = pAction;

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }

    }

    // The getter and setter are kept out of JSON mapping, so only the annotated field is read or
    // written, as "status".
    @JsonIgnore
    public String getAction() {

        return mAction;

    }

    @JsonIgnore
    public void setAction(String pAction) {

        this.mAction = pAction;

    }

}
