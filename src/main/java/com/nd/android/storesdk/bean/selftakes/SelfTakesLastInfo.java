package com.nd.android.storesdk.bean.selftakes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * The self-take point the user used last, with the name and phone number given there.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SelfTakesLastInfo implements Serializable {

    @JsonProperty("self_take")
    private SelfTakesInfo selfTake;

    @JsonProperty("user_name")
    private String userName;

    @JsonProperty("phone_no")
    private String phoneNo;

    public SelfTakesInfo getSelfTake() {
        return selfTake;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }
}
