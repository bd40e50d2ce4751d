package com.nd.android.backpacksystem.sdk.bean.flower;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The answer to a flower send: status 0 sent, 1 sent and redirected, 2 sent (over the day's
 * limit, kept for later); the server's message; whether it is the target's birthday and the
 * birthday state; the flowers the sender has left.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowerSendResult implements Serializable {

    @JsonProperty("status")
    private int status;

    @JsonProperty("message")
    private String message;

    @JsonProperty("is_target_birthday")
    private boolean targetBirthday;

    @JsonProperty("birthday_state")
    private int birthdayState;

    @JsonProperty("remain_amount")
    private int remainAmount;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isTargetBirthday() {
        return targetBirthday;
    }

    public int getBirthdayState() {
        return birthdayState;
    }

    public int getRemainAmount() {
        return remainAmount;
    }
}
