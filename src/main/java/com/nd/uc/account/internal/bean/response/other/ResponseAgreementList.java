/*
 * Maps a JSON list reply whose "items" array holds agreement entities onto the generic list
 * contract of BaseListResponse. Getter and setter detection is switched off, so Jackson writes the
 * private field directly through its JsonProperty name. Unknown reply keys are ignored rather than
 * failing the parse.
 */
package com.nd.uc.account.internal.bean.response.other;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.AgreementInternal;
import com.nd.uc.account.internal.bean.response.org.BaseListResponse;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseAgreementList extends BaseListResponse<AgreementInternal> {


    /**
     * Stays null when the reply has no "items" key, so callers of getItems must handle null as
     * well as an empty list.
     */
    @JsonProperty("items")
    private List<AgreementInternal> mItems;

    public ResponseAgreementList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<AgreementInternal> getItems() {
        return mItems;
    }
}
