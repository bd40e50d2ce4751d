/*
 * Maps a list of third-party account bindings from the reply's "items" array onto
 * BaseListResponse. Jackson writes the private field directly and ignores unknown keys.
 */
package com.nd.uc.account.internal.bean.response.person;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.ThirdAccountInternal;
import com.nd.uc.account.internal.bean.response.org.BaseListResponse;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ThirdAccountsResponse extends BaseListResponse<ThirdAccountInternal> {

    /**
     * contentAs fixes the concrete element type, so Jackson builds a ThirdAccountInternal for each
     * array entry. An absent "items" key leaves the list null.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = ThirdAccountInternal.class)
    private List<ThirdAccountInternal> mItems;

    public ThirdAccountsResponse() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<ThirdAccountInternal> getItems() {
        return mItems;
    }
}
