/*
 * Holds a single count from the JSON key count; it inherits BaseResponse's JSON toString.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseCount extends BaseResponse {
    /**
     * A primitive int, so a missing count key reads as 0, the same as a real zero.
     */
    @JsonProperty("count")
    private int mCount;

    public ResponseCount() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getCount() {
        return mCount;
    }
}
