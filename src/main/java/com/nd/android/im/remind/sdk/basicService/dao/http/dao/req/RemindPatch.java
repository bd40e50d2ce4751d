/*
 * Request body for changing a reminder. Its title, content list and strategy list map to the JSON
 * keys title, content and strategy, and unknown keys are ignored when reading.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties (ignoreUnknown = true)
public class RemindPatch
{

    @JsonProperty ("title")
    protected String mTitle;

    @JsonProperty ("content")
    protected List<BaseAlarmContent> mContents;

    @JsonProperty ("strategy")
    protected List<BaseRemindStrategy> mStrategies;

    // Fields start as an empty title and two empty lists, so a patch built without setters carries
    // "" and [] rather than null.
    public RemindPatch(){

        super();

        mTitle = "";

        mContents = new ArrayList<BaseAlarmContent>();

        mStrategies = new ArrayList<BaseRemindStrategy>();

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }

    }

    public String getTitle() {

        return mTitle;

    }

    public void setTitle(String pTitle) {

        this.mTitle = pTitle;

    }

    // Returns the live list, so items added through it become part of the patch.
    public List<BaseAlarmContent> getContents() {

        return mContents;

    }

    // Stores the given reference as is, with no copy. Passing null replaces the empty default list
    // with null.
    public void setContents(List<BaseAlarmContent> pContents) {

        this.mContents = pContents;

    }

    public List<BaseRemindStrategy> getStrategies() {

        return mStrategies;

    }

    // Like setContents, this keeps the caller's list reference, and null replaces the empty
    // default.
    public void setStrategies(List<BaseRemindStrategy> pStrategies) {

        this.mStrategies = pStrategies;

    }

}
