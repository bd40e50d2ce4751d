/*
 * Wraps a list of user ids as the JSON body {"user_ids": [...]}, written from the annotated field.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE , setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetUserInfosParam {
    @JsonProperty("user_ids")
    private List<Long> mUserIds;

    public GetUserInfosParam(List<Long> ids) {
        // The caller's list is stored as is rather than copied, so later changes to it are
        // reflected when the body is serialized.
        this.mUserIds = ids;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
