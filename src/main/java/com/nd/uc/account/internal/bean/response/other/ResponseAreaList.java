/*
 * Maps a list reply whose "items" array holds area entities onto BaseListResponse. With getter and
 * setter detection off, Jackson writes the private field by its JsonProperty name and skips
 * unknown keys.
 */
package com.nd.uc.account.internal.bean.response.other;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.AreaInternal;
import com.nd.uc.account.internal.bean.response.org.BaseListResponse;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseAreaList extends BaseListResponse<AreaInternal> {

    @JsonProperty("items")
    private List<AreaInternal> mItems;

    public ResponseAreaList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the field as Jackson set it, which is null when the reply carried no "items" key.
     */
    @Override
    public List<AreaInternal> getItems() {
        return mItems;
    }
}
