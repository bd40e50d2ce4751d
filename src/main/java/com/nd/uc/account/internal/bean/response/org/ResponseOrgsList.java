/*
 * Reads an "items" value that is an array of arrays, giving one list of OrgInternal per inner
 * array; for example, [[a,b],[c]] yields two lists holding two orgs and one org.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.OrgInternal;

import java.util.List;

@JsonAutoDetect(getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseOrgsList extends BaseListResponse<List<OrgInternal>> {

    /**
     * Jackson takes the nested element type from this field declaration, so inner elements become
     * OrgInternal; the field is null when the key is absent.
     */
    @JsonProperty("items")
    private List<List<OrgInternal>> mItems;

    public ResponseOrgsList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the outer list as stored.
     */
    @Override
    public List<List<OrgInternal>> getItems() {
        return mItems;
    }

}
