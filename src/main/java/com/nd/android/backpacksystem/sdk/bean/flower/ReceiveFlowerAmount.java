package com.nd.android.backpacksystem.sdk.bean.flower;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The number of flowers a user has received.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiveFlowerAmount implements Serializable {

    @JsonProperty("amount")
    private int amount;

    public int getAmount() {
        return amount;
    }
}
