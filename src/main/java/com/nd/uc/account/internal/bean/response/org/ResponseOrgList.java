/*
 * Binds the JSON "items" array to a list of OrgInternal and serves it through the override of
 * BaseListResponse's getItems.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.OrgInternal;

import java.util.List;

/**
 * 组织列表 返回数据Bean
 *
 */
@JsonAutoDetect(getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseOrgList extends BaseListResponse<OrgInternal> {

    /**
     * Picked up by this annotation even though the field is private, because getter and setter
     * detection is turned off; null if absent.
     */
    @JsonProperty("items")
    private List<OrgInternal> mItems;

    public ResponseOrgList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the stored list unchanged.
     */
    @Override
    public List<OrgInternal> getItems() {
        return mItems;
    }
}
