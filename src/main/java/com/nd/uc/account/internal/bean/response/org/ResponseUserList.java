/*
 * Binds the "items" array of a JSON body to a list of UserInternal entities and exposes it through
 * the overridden getItems; unknown keys are ignored.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.UserInternal;

import java.util.List;

@JsonAutoDetect(getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseUserList extends BaseListResponse<UserInternal> {

    /**
     * Filled only through this annotation, since getter and setter detection is off; null when the
     * body lacks "items".
     */
    @JsonProperty("items")
    private List<UserInternal> mItems;

    public ResponseUserList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the user list without copying it.
     */
    @Override
    public List<UserInternal> getItems() {
        return mItems;
    }

}
