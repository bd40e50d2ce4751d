/*
 * Holds the remaining suspension time that the server returns for an account, read from the JSON
 * key remain_suspended_time; getter and setter detection is off, so Jackson binds only the
 * annotated field and skips unknown keys.
 */
package com.nd.uc.account.internal.bean.response.account;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountSuspendedTimeResponse {
    /**
     * A primitive long, so this reads 0 when the key is absent.
     */
    @JsonProperty("remain_suspended_time")
    private long mRemainSuspendedTime;

    public AccountSuspendedTimeResponse() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getRemainSuspendedTime() {
        return mRemainSuspendedTime;
    }
}
